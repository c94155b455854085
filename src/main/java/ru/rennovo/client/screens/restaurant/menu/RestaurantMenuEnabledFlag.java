/*
 * Exposes one switch whose isEnabled check returns true on every call.
 */
package ru.rennovo.client.screens.restaurant.menu;

public final class RestaurantMenuEnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
