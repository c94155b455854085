/*
 * Reports the checkout feature as switched on, since isEnabled always returns true.
 */
package ru.rennovo.client.screens.order.checkout;

public final class CheckoutFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
