/*
 * Declares the single injection entry point for the profile-settings edit fragment.
 */
package ru.rennovo.client.screens.profile.settings.edit;

// Injects dependencies into ProfileSettingsEditFragment.
public interface ProfileSettingsEditFragmentComponent {
  void inject(ProfileSettingsEditFragment fragment);
}
