package ru.rennovo.library.exceptions;

/**
 * Для сигнализации того, что конкретный метод не был вызван
 *
 */
public final class MethodNotCalledException extends RuntimeException {
}
