package ru.rennovo.client.screens.auth.smscode;

/**
 * Holds the same string as SmsCodeFragmentNameAlt.name.
 */
public final class SmsCodeFragmentName {
  // Fully qualified class name.
  public static String name = "ru.rennovo.client.screens.auth.smscode.f";
}
