/*
 * Holds the fully qualified DeveloperSettingsViewModel class name in a mutable public static
 * string.
 */
package ru.rennovo.client.screens.developer.main;

public final class DeveloperSettingsViewModelClassName {
    public static String viewModelClassName = "ru.rennovo.client.screens.developer.main.DeveloperSettingsViewModel";
}
