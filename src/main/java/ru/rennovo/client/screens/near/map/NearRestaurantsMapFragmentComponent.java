package ru.rennovo.client.screens.near.map;

/**
 * Entry point that fills the injectable members of a NearRestaurantsMapFragment.
 */
public interface NearRestaurantsMapFragmentComponent {
    void injectNearRestaurantsMapFragment(NearRestaurantsMapFragment mNearRestaurantsMapFragment);
}
