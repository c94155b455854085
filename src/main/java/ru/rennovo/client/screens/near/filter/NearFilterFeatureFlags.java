/*
 * Feature toggle; isEnabled unconditionally reports true.
 */
package ru.rennovo.client.screens.near.filter;

public final class NearFilterFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
