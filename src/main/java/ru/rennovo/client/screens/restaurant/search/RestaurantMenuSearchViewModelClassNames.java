/*
 * Holds the menu search view model's fully qualified class name in a mutable static string.
 */
package ru.rennovo.client.screens.restaurant.search;

public final class RestaurantMenuSearchViewModelClassNames {
  public static String viewModelClassName = "ru.rennovo.client.screens.restaurant.search.RestaurantMenuSearchViewModel";
}
