/*
 * Feature check whose isEnabled always returns true, with no condition.
 */
package ru.rennovo.client.screens.qrcode.payment;

public final class FeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
