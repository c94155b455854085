/*
 * Reports the checkout-complete feature as switched on, since isEnabled always returns true.
 */
package ru.rennovo.client.screens.order.checkout.complete;

public final class CheckoutCompleteFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
