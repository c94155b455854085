/*
 * Declares the single method that RestaurantPagerFragmentBase.inject() calls on its component.
 */
package ru.rennovo.client.screens.restaurant.pager;

public interface RestaurantPagerFragmentInjector {
    void inject(RestaurantPagerFragment fragment);
}
