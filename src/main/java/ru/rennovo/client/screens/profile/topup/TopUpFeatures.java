/*
 * Always reports the top-up feature as enabled, with no condition.
 */
package ru.rennovo.client.screens.profile.topup;

public final class TopUpFeatures {
  public static boolean isEnabled() {
    return true;
  }
}
