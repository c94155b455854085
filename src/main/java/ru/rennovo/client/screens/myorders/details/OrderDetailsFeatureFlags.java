package ru.rennovo.client.screens.myorders.details;

/**
 * isEnabled always returns true; nothing here can turn it off.
 */
public final class OrderDetailsFeatureFlags {

  /** Returns the flag value. */
  public static boolean isEnabled() {
    return true;
  }
}
