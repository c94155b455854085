package ru.rennovo.client.screens.restaurant

import android.Manifest
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.screens.restaurant.list.RestaurantsListFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class RestaurantsJobTest {

    private fun startWithAddress(): AppRun = AppRun().start {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("commonSettings_onboardingShown", true).commit()
        App.component.locationRepository().saveLocation(location.LocationEntity(55.7577, 37.6136, "Москва", "Тверская улица", "7"))
    }

    private fun AppRun.settle(millis: Long = 3000) {
        idle(millis)
        // Delayed posts (the pager's address, debounces) run on the paused clock once it is moved on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idle(millis)
    }

    private fun AppRun.toolbar(): Toolbar = activity.getCurrentFragment()!!.requireView().findViewById(R.id.toolbar)

    @Test
    fun allRestaurantsShownAndDishSearchKeepsOnlyMatching() {
        startWithAddress().use { run ->
            run.settle()
            assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Пицца Прима", "Суши Мастер", "Суповая")))
            val item = run.toolbar().menu.findItem(R.id.menu_search)
            item.expandActionView()
            (item.actionView as SearchView).setQuery("Борщ", true)
            run.settle()
            assertTrue(run.texts().toString(), run.texts().contains("Суповая"))
            assertFalse(run.texts().contains("Пицца Прима"))
            (item.actionView as SearchView).setQuery("Нетакогоблюда", true)
            run.settle()
            val allRestaurants = run.activity.getCurrentFragment()!!.childFragmentManager.fragments.first { it is RestaurantsListFragment }
            assertTrue(allRestaurants.requireView().findViewById<View>(R.id.empty_layout).isShown)
        }
    }
}
