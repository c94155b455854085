/*
 * Reports the profile settings feature as on; isEnabled always returns true.
 */
package ru.rennovo.client.screens.profile.settings;

public final class ProfileSettingsFlags {
  public static boolean isEnabled() {
    return true;
  }
}
