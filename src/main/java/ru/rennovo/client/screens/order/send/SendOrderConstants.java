/*
 * Declares an empty final class with no constants, fields or methods.
 */
package ru.rennovo.client.screens.order.send;

public final class SendOrderConstants {
}
