/*
 * Supplies the suppliers list flag; isFeatureEnabled returns true unconditionally.
 */
package ru.rennovo.client.screens.supplier.presentation;

public final class SuppliersListFeatureFlags {

    public SuppliersListFeatureFlags() {
    }

    public static final boolean isFeatureEnabled() {
        return true;
    }
}
