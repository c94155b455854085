/*
 * Holds the same DeveloperSettingsViewModel class name, again in a non-final static field.
 */
package ru.rennovo.client.screens.developer.main;

public final class DeveloperSettingsViewModelNames {
    public static String viewModelClassName = "ru.rennovo.client.screens.developer.main.DeveloperSettingsViewModel";
}
