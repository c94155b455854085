/*
 * Final class with no members, so it holds no bindings or state.
 */
package ru.rennovo.client.screens.order.checkout.payment;

public final class CheckoutSelectPaymentBindings {
}
