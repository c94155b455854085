/*
 * Declares an empty final class with no fields or methods.
 */
package ru.rennovo.client.screens.payment;

public final class PaymentCardFragmentComponentHolder {
}
