/*
 * Injects members into a ProfileSettingsFragment; the fragment base casts its component to this.
 */
package ru.rennovo.client.screens.profile.settings;

public interface ProfileSettingsFragmentInjector {
  void inject(ProfileSettingsFragment unusedProfileSettingsFragment);
}
