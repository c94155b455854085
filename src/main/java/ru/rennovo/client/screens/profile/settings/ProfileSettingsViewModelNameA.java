/*
 * Holds the ProfileSettingsViewModel class name as a mutable static string.
 */
package ru.rennovo.client.screens.profile.settings;

public final class ProfileSettingsViewModelNameA {
  public static String viewModelClassName = "ru.rennovo.client.screens.profile.settings.ProfileSettingsViewModel";
}
