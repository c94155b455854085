/*
 * Drives the near-restaurants tab end to end under Robolectric. Each test starts an AppRun with
 * withAddress as its setup, opens the tab, and checks the list order, the QR-only filter, the
 * map's placemarks and the retry after a server outage. withAddress runs before the activity
 * exists, so the app skips onboarding and already has a point to measure distances from.
 * openNearTab and settle share the paused main looper: the list's server request is delayed, so
 * the clock has to be moved on between two idle calls. The tall h2000dp screen gives the list room
 * for more rows on screen at once.
 */
package ru.rennovo.client.screens.near

import android.Manifest
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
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
import ru.rennovo.client.screens.near.filter.NearFilterFragment
import ru.rennovo.client.screens.near.list.presentation.NearRestaurantsFragment
import ru.rennovo.client.screens.near.map.NearRestaurantsMapFragment
import java.time.Duration
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class NearJobTest {

    /**
     * Depth-first search, children in index order, for the first TextView whose text equals the
     * given one. Non-text leaves and a tree with no match give null.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Used as the setup lambda of start. It grants fine location and marks onboarding as already
     * shown, so the pager is skipped. It also saves an address on Тверская 7, which the
     * nearest-first order in the tests is measured from.
     */
    private fun withAddress() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("commonSettings_onboardingShown", true).commit()
        App.component.locationRepository().saveLocation(location.LocationEntity(55.7577, 37.6136, "Москва", "Тверская улица", "7"))
    }

    /** The list asks the server 500 ms after it opens: the paused clock is moved on. */
    private fun AppRun.settle() {
        // The first idle lets the list open and schedule its request. Moving the looper clock a
        // full second passes the 500 ms delay, so the request goes out. The second idle waits for
        // the answer to be shown.
        idle(2000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idle(2500)
    }

    private fun AppRun.openNearTab() {
        // The label is found by its text and may sit inside the clickable tab item, so parents are
        // climbed until a clickable one is reached. The !! fails the test when no view reads
        // Рядом.
        var tab = activity.window.decorView.withText("Рядом")!!
        while (!tab.isClickable) tab = tab.parent as View
        tab.performClick()
        settle()
    }

    private val restaurants = listOf("Суповая", "Пицца Прима", "Суши Мастер")

    @Test
    fun nearTabListsRestaurantsNearestFirst() {
        AppRun().start(::withAddress).use { run ->
            run.openNearTab()
            assertTrue(run.activity.getCurrentFragment() is NearRestaurantsFragment)
            val texts = run.texts()
            // From Тверская 7: Суповая (55.7630, 37.6170), then Пицца Прима, then Суши Мастер.
            val order = restaurants.map { texts.indexOf(it) }
            // indexOf gives -1 for a missing name, so every index must be at least 0 and the index
            // list must be sorted. For example, [3, 7, 12] passes, while [7, 3, 12] fails because
            // the second name came first.
            assertTrue(texts.toString(), order.all { it >= 0 } && order == order.sorted())
        }
    }

    @Test
    fun qrOnlyFilterShrinksTheList() {
        AppRun().start(::withAddress).use { run ->
            run.openNearTab()
            // first_button opens the filter screen, which the fragment assertion below confirms.
            run.activity.findViewById<View>(R.id.first_button)!!.performClick()
            run.idle(1000)
            assertTrue(run.activity.getCurrentFragment() is NearFilterFragment)
            // radio_third picks the QR-payment option checked below, and action_button applies it.
            // The list then goes through its delayed request again, hence settle rather than a
            // plain idle.
            run.activity.findViewById<View>(R.id.radio_third)!!.performClick()
            run.activity.findViewById<View>(R.id.action_button)!!.performClick()
            run.settle()
            // Filtering the expected names by what is shown keeps their nearest-first order, so
            // the assertion checks both which restaurants remain and their order.
            val texts = run.texts()
            // Only Пицца Прима and Суповая have a POS terminal to pay at by QR.
            assertEquals(texts.toString(), listOf("Суповая", "Пицца Прима"), restaurants.filter { it in texts })
        }
    }

    @Test
    fun mapShowsOnePlacemarkPerRestaurantAndATapShowsItsCard() {
        AppRun().start(::withAddress).use { run ->
            run.openNearTab()
            // The map is reached from the toolbar menu item, clicked through the activity's shadow
            // rather than through a view.
            shadowOf(run.activity).clickMenuItem(R.id.menu_map)
            run.settle()
            assertTrue(run.activity.getCurrentFragment() is NearRestaurantsMapFragment)
            val map = run.activity.findViewById<MapView>(R.id.map_view)!!.map
            // Three restaurants must give exactly three visible placemarks.
            val placemarks = map.visiblePlacemarks()
            assertEquals(3, placemarks.size)
            // Суповая stands at 55.7630, 37.6170
            map.tap(placemarks.minBy { abs(it.geometry.latitude - 55.763) + abs(it.geometry.longitude - 37.617) }.geometry, 0.0001)
            // The tap goes to the placemark closest to 55.763, 37.617, measured by the sum of the
            // absolute latitude and longitude differences, with a 0.0001 tolerance. The card
            // opened for it must show the restaurant's name.
            run.idle(1000)
            assertTrue(run.texts().toString(), run.texts().contains("Суповая"))
        }
    }

    @Test
    fun serverFailureShowsRetryWhichThenLoads() {
        // The run is built before start so the setup lambda can reach its stub server. The port is
        // remembered and the server stopped before the activity loads anything, so the first list
        // request fails.
        val run = AppRun()
        var port = 0
        // the server is down from the start
        run.start { withAddress(); port = run.server.port; run.server.stop() }.use {
            run.openNearTab()
            // While the server is down, no restaurant name may appear.
            assertTrue(run.texts().none { it in restaurants })
            // The server is restarted on the remembered port so the app's requests reach it again.
            // The retry is looked up inside the current fragment's view, because R.id.button is a
            // generic id.
            run.server.start(port)
            val retry = run.activity.getCurrentFragment()!!.requireView().findViewById<View>(R.id.button)
            retry!!.performClick()
            run.settle()
            // containsAll ignores order: here the retry only has to bring every restaurant back.
            assertTrue(run.texts().toString(), run.texts().containsAll(restaurants))
        }
    }
}
