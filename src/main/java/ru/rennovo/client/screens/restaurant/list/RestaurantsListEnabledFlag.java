/*
 * Exposes one switch whose isEnabled check returns true on every call.
 */
package ru.rennovo.client.screens.restaurant.list;

public final class RestaurantsListEnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
