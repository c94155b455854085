/*
 * Assigns a LocationRepository directly to MyLocationFragment's myLocationRepository field, which
 * must be visible within this package for the assignment to compile.
 */
package ru.rennovo.client.screens.mylocation.map;

import ru.rennovo.client.data.repositories.LocationRepository;

/**
 * Sets the injected fields of {@link MyLocationFragment}.
 */
public final class MyLocationFragmentInjector {
  public static void injectMyLocationRepository(MyLocationFragment instance,
      LocationRepository myLocationRepository) {
    instance.myLocationRepository = myLocationRepository;
  }
}
