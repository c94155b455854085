/*
 * Reads the saved location and turns its coordinates and the dark-mode flag into a map image URL.
 */
package app.nearby.usecase

import near.data.StaticMapUrlBuilder
import ru.rennovo.client.data.repositories.LocationRepository

/**
 * The static map image of the saved delivery location, for the banner over the nearby list.
 */
class GetMapStaticImageUseCase(
    private val locationRepository: LocationRepository,
    private val staticMapUrlBuilder: StaticMapUrlBuilder
) {

    fun execute(darkMode: Boolean): String {
        // Runs synchronously on the caller's thread and rereads the location on every call.
        val location = locationRepository.loadSavedLocation()
        return staticMapUrlBuilder.buildMapUrl(location.latitude, location.longitude, darkMode)
    }
}
