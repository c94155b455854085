package ru.rennovo.client.screens.profile.settings.edit;

// Fully qualified class name used for lookup.
public final class ProfileSettingsEditTargetLookup {
  /**
   * Must stay equal to ProfileSettingsEditClassLookup.className; a class rename does not update
   * this string.
   */
  public static String className = "ru.rennovo.client.screens.profile.settings.edit.j";
}
