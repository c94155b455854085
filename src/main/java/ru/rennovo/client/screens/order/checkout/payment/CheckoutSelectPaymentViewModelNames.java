/*
 * Holds the fully qualified payment-selection ViewModel class name in a mutable static field.
 */
package ru.rennovo.client.screens.order.checkout.payment;

public final class CheckoutSelectPaymentViewModelNames {
    public static String viewModelClassName =
    "ru.rennovo.client.screens.order.checkout.payment.CheckoutSelectPaymentViewModel";
}
