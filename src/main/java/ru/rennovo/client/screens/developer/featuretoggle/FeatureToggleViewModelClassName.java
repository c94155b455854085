/*
 * Holds the fully qualified FeatureToggleViewModel class name in a public, non-final static
 * string.
 */
package ru.rennovo.client.screens.developer.featuretoggle;

public final class FeatureToggleViewModelClassName {
    public static String viewModelClassName = "ru.rennovo.client.screens.developer.featuretoggle.FeatureToggleViewModel";
}
