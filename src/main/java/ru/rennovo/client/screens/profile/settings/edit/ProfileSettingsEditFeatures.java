/*
 * Always reports the profile-settings edit feature as enabled.
 */
package ru.rennovo.client.screens.profile.settings.edit;

public final class ProfileSettingsEditFeatures {
  public static boolean isEnabled() {
    return true;
  }
}
