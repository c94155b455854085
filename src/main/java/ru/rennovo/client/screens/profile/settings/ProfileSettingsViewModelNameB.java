/*
 * Holds the same ProfileSettingsViewModel class name string as ProfileSettingsViewModelNameA.
 */
package ru.rennovo.client.screens.profile.settings;

public final class ProfileSettingsViewModelNameB {
  public static String viewModelClassName = "ru.rennovo.client.screens.profile.settings.ProfileSettingsViewModel";
}
