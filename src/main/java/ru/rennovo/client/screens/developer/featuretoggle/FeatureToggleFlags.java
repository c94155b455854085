/*
 * Reports the feature toggle flag; isEnabled returns true unconditionally.
 */
package ru.rennovo.client.screens.developer.featuretoggle;

public final class FeatureToggleFlags {
    public static boolean isEnabled() {
        return true;
    }
}
