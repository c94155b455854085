/*
 * Holds the NearRestaurantsViewModel class name as a public static, non-final string.
 */
package ru.rennovo.client.screens.near.list.presentation;

public final class NearRestaurantsViewModelNames {
    public static String viewModelClassName = "ru.rennovo.client.screens.near.list.presentation.NearRestaurantsViewModel";
}
