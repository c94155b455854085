package ru.rennovo.library.exceptions;

/**
 * Исключение применяется в случаях, когда обнаруживается вызов кода на не главном потоке
 */
public final class NotOnMainThreadException extends RuntimeException {
}
