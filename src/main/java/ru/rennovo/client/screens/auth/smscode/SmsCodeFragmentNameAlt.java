package ru.rennovo.client.screens.auth.smscode;

/**
 * A separate mutable copy; changing one field leaves the other unchanged.
 */
public final class SmsCodeFragmentNameAlt {
  // Fully qualified class name.
  public static String name = "ru.rennovo.client.screens.auth.smscode.f";
}
