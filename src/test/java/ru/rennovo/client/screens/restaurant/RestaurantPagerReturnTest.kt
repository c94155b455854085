/*
 * Checks that the restaurant pager shows its pages again after the user goes to the profile tab
 * and comes back with the back button. No one logs in; the start block only grants location, marks
 * the onboarding as seen and saves an address. settle idles, moves the paused main looper on by a
 * second so delayed posts run, and then idles again. This way the rebuilt pages have their lists
 * before the texts are read.
 */
package ru.rennovo.client.screens.restaurant

import android.Manifest
import android.os.Looper
import android.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.screens.restaurant.pager.RestaurantPagerFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class RestaurantPagerReturnTest {

    private fun AppRun.settle() {
        idle(3000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idle(1500)
    }

    /** Back from another tab the pager's view is rebuilt from its saved state, pages included. */
    @Test
    fun backFromAnotherTabShowsTheRestaurantsAgain() {
        AppRun().start {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("commonSettings_onboardingShown", true).commit()
            App.component.locationRepository().saveLocation(location.LocationEntity(55.7577, 37.6136, "Москва", "Тверская улица", "7"))
        }.use { run ->
            run.settle()
            run.activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.menu_profile
            run.idle()
            run.activity.onBackPressedDispatcher.onBackPressed()
            run.settle()
            // Both the header text and a restaurant must be visible, so the pages' contents were
            // restored and not only the pager itself.
            assertTrue(run.activity.getCurrentFragment() is RestaurantPagerFragment)
            assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Все рестораны", "Пицца Прима")))
        }
    }
}
