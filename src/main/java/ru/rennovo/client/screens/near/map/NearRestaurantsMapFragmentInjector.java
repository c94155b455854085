/*
 * Static setters that each assign one dependency to the matching field of a
 * NearRestaurantsMapFragment: the backend near-restaurants use case, the app database, the
 * location repository or the filter state holder. Each call overwrites whatever the field held
 * before.
 */
package ru.rennovo.client.screens.near.map;

import ru.rennovo.client.data.repositories.LocationRepository;
import ru.rennovo.client.persistence.room.AppDatabase;

import near.data.FilterStateHolder;

import app.nearby.usecase.RequestNearRestaurantsFromBackendUseCase;

public final class NearRestaurantsMapFragmentInjector {
    public static void injectRequestNearRestaurantsFromBackendUseCase(NearRestaurantsMapFragment nearRestaurantsMapFragment, RequestNearRestaurantsFromBackendUseCase requestNearRestaurantsFromBackendUseCase) {
        nearRestaurantsMapFragment.requestNearRestaurantsFromBackendUseCase = requestNearRestaurantsFromBackendUseCase;
    }

    public static void injectAppDatabase(NearRestaurantsMapFragment nearRestaurantsMapFragment, AppDatabase appDatabase) {
        nearRestaurantsMapFragment.appDatabase = appDatabase;
    }

    public static void injectMyLocationRepository(NearRestaurantsMapFragment nearRestaurantsMapFragment, LocationRepository myLocationRepository) {
        nearRestaurantsMapFragment.myLocationRepository = myLocationRepository;
    }

    /**
     * The FilterStateHolder is stored in the field named nearFilterRepository.
     */
    public static void injectNearFilterRepository(NearRestaurantsMapFragment nearRestaurantsMapFragment, FilterStateHolder nearFilterRepository) {
        nearRestaurantsMapFragment.nearFilterRepository = nearFilterRepository;
    }
}
