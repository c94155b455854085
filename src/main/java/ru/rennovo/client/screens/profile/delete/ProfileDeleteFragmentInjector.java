/*
 * Injects members into a ProfileDeleteFragment; the fragment base casts its component to this.
 */
package ru.rennovo.client.screens.profile.delete;

public interface ProfileDeleteFragmentInjector {
  void inject(ProfileDeleteFragment unusedProfileDeleteFragment);
}
