/*
 * Reports the menu search feature as on: isEnabled always returns true.
 */
package ru.rennovo.client.screens.restaurant.search;

public final class RestaurantMenuSearchFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
