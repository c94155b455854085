/*
 * Declares the one injection entry point that fills a FeatureToggleFragment's dependencies.
 */
package ru.rennovo.client.screens.developer.featuretoggle;

public interface FeatureToggleComponent {
    void injectFeatureToggleFragment(FeatureToggleFragment fragment);
}
