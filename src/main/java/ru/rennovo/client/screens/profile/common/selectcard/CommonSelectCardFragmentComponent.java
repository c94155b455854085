package ru.rennovo.client.screens.profile.common.selectcard;

/**
 * The Hilt base fragment casts its generated component to this type to inject.
 */
public interface CommonSelectCardFragmentComponent {
  /**
   * Injects members into the provided {@code CommonSelectCardFragment}.
   *
   * @param fragment the fragment into which members should be injected.
   */
  void inject(CommonSelectCardFragment fragment);
}
