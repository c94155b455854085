/*
 * Holds the menu search view model key in a mutable static string.
 */
package ru.rennovo.client.screens.restaurant.search;

public final class RestaurantMenuSearchViewModelKeys {
  public static String viewModelKey = "ru.rennovo.client.screens.restaurant.search.RestaurantMenuSearchViewModel";
}
