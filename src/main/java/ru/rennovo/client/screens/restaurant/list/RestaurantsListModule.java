/*
 * Empty final class with no fields, methods or behaviour of its own.
 */
package ru.rennovo.client.screens.restaurant.list;

public final class RestaurantsListModule {
}
