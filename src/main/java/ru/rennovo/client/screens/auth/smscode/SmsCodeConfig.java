package ru.rennovo.client.screens.auth.smscode;

public final class SmsCodeConfig {
  /**
   * Always returns true; nothing is checked.
   */
  public static boolean isEnabled() {
    return true;
  }
}
