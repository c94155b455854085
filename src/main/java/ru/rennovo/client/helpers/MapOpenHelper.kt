/*
 * Chooses which root screen to show when the map is opened, and must be called on the main thread.
 * Users who have not seen onboarding are sent there. Otherwise the choice between the restaurant
 * pager and the my-location screen depends on whether the location entity is valid, whether it
 * came from a deep link and whether a location permission is granted. The callback can run only on
 * the permission path.
 */
package ru.rennovo.client.helpers

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import logging.Logger
import location.LocationEntity
import com.github.terrakok.cicerone.Router
import android.content.Context
import android.location.Location
import mainthread.MainThreadChecker.checkOnMainThread
import ru.rennovo.client.App
import ru.rennovo.client.managers.MyLocationManager
import ru.rennovo.client.navigation.Screens
import ru.rennovo.core.utils.ext.hasAnyPermission
import ru.rennovo.core.utils.ext.lazyNone
import settings.CommonSettingsPreferences

class MapOpenHelper(
        private val context: Context,
        private val router: Router,
        private val commonSettingsPreferences: CommonSettingsPreferences
) {

    /**
     * Resolved from App.component on first use instead of being passed in the constructor.
     */
    private val myLocationManager: MyLocationManager by lazyNone {
        App.component.myLocationManager()
    }

    fun openMap(locationEntity: LocationEntity, openedByDeepLink: Boolean, callback: () -> Unit) {
        checkOnMainThread()

        // Onboarding takes precedence: it becomes the new root and the callback never runs.
        if (!commonSettingsPreferences.isOnboardingShown()) {
            router.newRootScreen(Screens.onboardingPagerScreen())
            return
        }

        val isLocationValid = locationEntity.isValid()

        Logger.withTag("MapOpenHelper").debug("openMap: validLocation=%s", isLocationValid)

        if (isLocationValid && openedByDeepLink) {
            openRestaurantPager()
            Logger.withTag("MapOpenHelper").debug("openMap: validLocation && openedByDeepLink")
        } else if (isLocationValid && context.hasAnyPermission(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)) {
            val lastKnownLocation = myLocationManager.getLastLocation()
            Logger.withTag("MapOpenHelper").debug("openMap: lastKnownLocation=%s", lastKnownLocation)

            // Without a last known fix, both coordinates fall back to 0.0, so the distance is
            // measured from latitude 0, longitude 0.
            val latitude = lastKnownLocation?.latitude ?: 0.0
            val longitude = lastKnownLocation?.longitude ?: 0.0
            val latitude2 = locationEntity.latitude
            val longitude2 = locationEntity.longitude
            val distance = FloatArray(1)
            // distanceBetween writes the distance in meters into distance[0].
            Location.distanceBetween(latitude, longitude, latitude2, longitude2, distance)
            Logger.withTag("MapOpenHelper").debug("openMap: distance=%s", distance[0])

            openRestaurantPager()
            // The pager is opened first either way; the callback fires only past 100 m, so 150 m
            // away calls it and 80 m does not.
            if (distance[0] > 100) {
                callback()
            }
        } else {
            openMyLocation(router, asRootScreen = true)
            Logger.withTag("MapOpenHelper").debug("openMap: !validLocation || permissions")
        }
    }

    private fun openRestaurantPager() {
        router.newRootScreen(Screens.restaurantPagerScreen())
    }

    companion object {

        /**
         * As root, it replaces the whole back stack and passes true to the screen factory;
         * otherwise it pushes the screen and passes false.
         */
        fun openMyLocation(router: Router, asRootScreen: Boolean = false) {
            if (asRootScreen) {
                router.newRootScreen(Screens.myLocationScreen(true))
            } else {
                router.navigateTo(Screens.myLocationScreen(false))
            }
        }
    }
}
