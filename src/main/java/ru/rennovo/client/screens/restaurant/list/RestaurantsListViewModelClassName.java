/*
 * Holds the fully qualified RestaurantsListViewModel class name in a public, non-final static
 * string.
 */
package ru.rennovo.client.screens.restaurant.list;

public final class RestaurantsListViewModelClassName {
    public static String viewModelClassName = "ru.rennovo.client.screens.restaurant.list.RestaurantsListViewModel";
}
