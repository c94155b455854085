/*
 * Feature check whose isEnabled always returns true, with no condition.
 */
package ru.rennovo.client.screens.restaurant.comments;

public final class FeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
