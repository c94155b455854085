/*
 * Declares the single method that RestaurantsListFragmentBase.inject calls to fill the fragment's
 * members.
 */
package ru.rennovo.client.screens.restaurant.list;

public interface RestaurantsListFragment_GeneratedInjector {
  void injectRestaurantsListFragment(RestaurantsListFragment fragment);
}
