/*
 * Declares the one injection entry point that fills a DeveloperSettingsFragment's dependencies.
 */
package ru.rennovo.client.screens.developer.main;

public interface DeveloperSettingsComponent {
    void injectDeveloperSettingsFragment(DeveloperSettingsFragment fragment);
}
