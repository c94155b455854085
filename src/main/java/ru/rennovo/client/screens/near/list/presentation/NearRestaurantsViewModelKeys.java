/*
 * Keeps the NearRestaurantsViewModel's fully qualified class name in a mutable static string.
 */
package ru.rennovo.client.screens.near.list.presentation;

public final class NearRestaurantsViewModelKeys {
    public static String viewModelClassName = "ru.rennovo.client.screens.near.list.presentation.NearRestaurantsViewModel";
}
