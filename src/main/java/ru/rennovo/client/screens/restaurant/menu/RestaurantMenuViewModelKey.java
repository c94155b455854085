/*
 * Holds the same fully qualified RestaurantMenuViewModel class name in a public, non-final static
 * field.
 */
package ru.rennovo.client.screens.restaurant.menu;

public final class RestaurantMenuViewModelKey {
    public static String viewModelClassName = "ru.rennovo.client.screens.restaurant.menu.RestaurantMenuViewModel";
}
