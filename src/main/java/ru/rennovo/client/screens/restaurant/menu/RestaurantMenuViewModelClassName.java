/*
 * Holds the fully qualified RestaurantMenuViewModel class name in a public, non-final static
 * string.
 */
package ru.rennovo.client.screens.restaurant.menu;

public final class RestaurantMenuViewModelClassName {
    public static String viewModelClassName = "ru.rennovo.client.screens.restaurant.menu.RestaurantMenuViewModel";
}
