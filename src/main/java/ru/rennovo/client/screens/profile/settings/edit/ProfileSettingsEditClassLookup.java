package ru.rennovo.client.screens.profile.settings.edit;

// Fully qualified class name used for lookup.
public final class ProfileSettingsEditClassLookup {
  /**
   * Must stay equal to ProfileSettingsEditTargetLookup.className; both are public and
   * reassignable.
   */
  public static String className = "ru.rennovo.client.screens.profile.settings.edit.j";
}
