/*
 * Feature toggle whose isEnabled always answers true.
 */
package ru.rennovo.client.screens.near.list.presentation;

public final class NearRestaurantsFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
