/*
 * Feature check whose isEnabled always returns true, with no condition.
 */
package ru.rennovo.client.screens.restaurant.dish.details;

public final class DishDetailsFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
