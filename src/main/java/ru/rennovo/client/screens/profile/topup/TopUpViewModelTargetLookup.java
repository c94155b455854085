package ru.rennovo.client.screens.profile.topup;

// Fully qualified class name used for lookup.
public final class TopUpViewModelTargetLookup {
  /**
   * Must stay equal to TopUpViewModelClassLookup.className; both fields are public and
   * reassignable.
   */
  public static String className = "ru.rennovo.client.screens.profile.topup.TopUpViewModel";
}
