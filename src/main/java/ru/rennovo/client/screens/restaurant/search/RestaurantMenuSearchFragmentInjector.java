/*
 * Declares the single method that RestaurantMenuSearchFragmentBase.inject() calls on its
 * component.
 */
package ru.rennovo.client.screens.restaurant.search;

public interface RestaurantMenuSearchFragmentInjector {
    void inject(RestaurantMenuSearchFragment fragment);
}
