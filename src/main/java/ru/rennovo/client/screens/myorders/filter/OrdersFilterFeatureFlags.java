package ru.rennovo.client.screens.myorders.filter;

/**
 * isEnabled always returns true; nothing here can turn it off.
 */
public final class OrdersFilterFeatureFlags {

  /** Returns the flag value. */
  public static boolean isEnabled() {
    return true;
  }
}
