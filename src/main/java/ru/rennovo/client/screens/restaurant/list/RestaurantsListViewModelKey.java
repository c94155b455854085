/*
 * Holds the same fully qualified RestaurantsListViewModel class name in a public, non-final static
 * field.
 */
package ru.rennovo.client.screens.restaurant.list;

public final class RestaurantsListViewModelKey {
    public static String viewModelClassName = "ru.rennovo.client.screens.restaurant.list.RestaurantsListViewModel";
}
