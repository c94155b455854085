/*
 * One method that injects the dependencies of a NearRestaurantsFragment.
 */
package ru.rennovo.client.screens.near.list.presentation;

public interface NearRestaurantsFragmentComponent {
    void injectNearRestaurantsFragment(NearRestaurantsFragment mNearRestaurantsFragment);
}
