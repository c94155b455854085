/*
 * Holds the pager view model key in a mutable static string.
 */
package ru.rennovo.client.screens.restaurant.pager;

public final class RestaurantPagerViewModelKeys {
  public static String viewModelKey = "ru.rennovo.client.screens.restaurant.pager.RestaurantPagerViewModel";
}
