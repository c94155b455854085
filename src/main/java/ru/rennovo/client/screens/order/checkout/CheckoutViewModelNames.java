/*
 * Holds the fully qualified checkout ViewModel class name in a mutable static field.
 */
package ru.rennovo.client.screens.order.checkout;

public final class CheckoutViewModelNames {
    public static String viewModelClassName =
    "ru.rennovo.client.screens.order.checkout.CheckoutViewModel";
}
