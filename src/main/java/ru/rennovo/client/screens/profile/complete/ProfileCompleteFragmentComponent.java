package ru.rennovo.client.screens.profile.complete;

/**
 * The Hilt base fragment casts its generated component to this type to inject.
 */
public interface ProfileCompleteFragmentComponent {
  /**
   * Injects members into the provided {@code ProfileCompleteFragment}.
   *
   * @param fragment the fragment into which members should be injected.
   */
  void inject(ProfileCompleteFragment fragment);
}
