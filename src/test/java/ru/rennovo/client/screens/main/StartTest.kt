/*
 * Checks which screen the app opens at start. A fresh install shows onboarding. When onboarding is
 * marked as shown, location permission is granted and an address is saved, the app shows the
 * restaurant list instead. Everything is set up inside the start block, before the activity is
 * checked.
 */
package ru.rennovo.client.screens.main

import android.Manifest
import android.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.screens.onboarding.pager.OnboardingPagerFragment
import ru.rennovo.client.screens.restaurant.pager.RestaurantPagerFragment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstStartShowsOnboarding() {
        AppRun().start().use { run ->
            assertTrue(run.activity.getCurrentFragment() is OnboardingPagerFragment)
        }
    }

    @Test
    fun startWithSavedAddressShowsRestaurantList() {
        AppRun().start {
            val app = RuntimeEnvironment.getApplication()
            // Location permission is granted so the start is not held up by a permission request.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("commonSettings_onboardingShown", true).commit()
            // A saved address lets the app skip the address step and open the restaurant pager
            // directly.
            App.component.locationRepository().saveLocation(
                location.LocationEntity(55.7577, 37.6136, "Москва", "Тверская улица", "7"))
        }.use { run ->
            assertTrue(run.activity.getCurrentFragment() is RestaurantPagerFragment)
            assertTrue(run.texts().contains("Все рестораны"))
        }
    }
}
