/*
 * Holds the same FeatureToggleViewModel class name string, again as a non-final static field.
 */
package ru.rennovo.client.screens.developer.featuretoggle;

public final class FeatureToggleViewModelNames {
    public static String viewModelClassName = "ru.rennovo.client.screens.developer.featuretoggle.FeatureToggleViewModel";
}
