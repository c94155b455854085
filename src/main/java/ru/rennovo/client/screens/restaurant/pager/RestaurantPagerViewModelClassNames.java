/*
 * Holds the pager view model's fully qualified class name in a mutable static string.
 */
package ru.rennovo.client.screens.restaurant.pager;

public final class RestaurantPagerViewModelClassNames {
  public static String viewModelClassName = "ru.rennovo.client.screens.restaurant.pager.RestaurantPagerViewModel";
}
