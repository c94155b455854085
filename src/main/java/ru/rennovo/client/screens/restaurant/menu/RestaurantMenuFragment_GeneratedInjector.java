/*
 * Declares the single method that RestaurantMenuFragmentBase.inject calls to fill the fragment's
 * members.
 */
package ru.rennovo.client.screens.restaurant.menu;

public interface RestaurantMenuFragment_GeneratedInjector {
  void injectRestaurantMenuFragment(RestaurantMenuFragment fragment);
}
