package ru.rennovo.client.screens.restaurant.pager;

public final class RestaurantPagerFeatureFlags {
  /**
   * Always returns true, so no caller ever sees this screen disabled.
   */
  public static boolean isEnabled() {
    return true;
  }
}
