/*
 * Holds the fully qualified checkout-complete ViewModel class name in a mutable static field.
 */
package ru.rennovo.client.screens.order.checkout.complete;

public final class CheckoutCompleteViewModelNames {
    public static String viewModelClassName =
    "ru.rennovo.client.screens.order.checkout.complete.CheckoutCompleteViewModel";
}
