/*
 * Reports the payment-selection feature as switched on, since isEnabled always returns true.
 */
package ru.rennovo.client.screens.order.checkout.payment;

public final class CheckoutSelectPaymentFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
