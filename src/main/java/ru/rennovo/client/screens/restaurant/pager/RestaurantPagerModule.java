/*
 * Empty final class with no members and no behavior.
 */
package ru.rennovo.client.screens.restaurant.pager;

public final class RestaurantPagerModule {}
