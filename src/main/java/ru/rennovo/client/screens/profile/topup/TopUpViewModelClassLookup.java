package ru.rennovo.client.screens.profile.topup;

// Fully qualified class name used for lookup.
public final class TopUpViewModelClassLookup {
  /**
   * Plain string, so renaming or moving TopUpViewModel does not update it.
   */
  public static String className = "ru.rennovo.client.screens.profile.topup.TopUpViewModel";
}
