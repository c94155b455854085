/*
 * Feature toggle whose isEnabled check is hard-wired to return true.
 */
package ru.rennovo.client.screens.myorders.list;

public final class MyOrdersFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
