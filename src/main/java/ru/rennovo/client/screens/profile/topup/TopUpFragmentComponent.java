package ru.rennovo.client.screens.profile.topup;

// Injects dependencies into TopUpFragment.
public interface TopUpFragmentComponent {
  /**
   * Called at most once per fragment, from the guarded inject() in TopUpFragmentBase.
   */
  void inject(TopUpFragment fragment);
}
