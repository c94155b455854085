/*
 * Injects members into a ProfileFragment; the fragment base casts its component to this.
 */
package ru.rennovo.client.screens.profile.main;

public interface ProfileFragmentInjector {
  void inject(ProfileFragment unusedProfileFragment);
}
