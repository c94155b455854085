/*
 * Holds the DishDetailsViewModel class name in a public, non-final static field.
 */
package ru.rennovo.client.screens.restaurant.dish.details;

public final class DishDetailsViewModelKey {
  public static String className = "ru.rennovo.client.screens.restaurant.dish.details.DishDetailsViewModel";
}
