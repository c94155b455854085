/*
 * Tests of choosing and saving a delivery address. firstStartOnMap marks onboarding as shown but
 * saves no address, so the app opens on the map screen. The first test searches, picks the first
 * suggestion, sees it on the map screen, saves it and ends on the restaurant pager showing the
 * saved street. The second stops the stub server so the map point gets no address, and checks that
 * saving stays disabled and stores nothing. The third checks that a blank query gives no
 * suggestions.
 */
package ru.rennovo.client.screens.mylocation

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.screens.mylocation.edit.EditLocationFragment
import ru.rennovo.client.screens.mylocation.map.MyLocationFragment
import ru.rennovo.client.screens.restaurant.pager.RestaurantPagerFragment

@RunWith(RobolectricTestRunner::class)
class AddressJobTest {

    private fun firstStartOnMap(): AppRun = AppRun().start {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("commonSettings_onboardingShown", true).commit()
    }

    /**
     * Views are looked up in the current fragment's root only, so ids shared with screens further
     * back in the stack cannot match.
     */
    private fun AppRun.fragmentView(): View = activity.getCurrentFragment()!!.requireView()

    @Test
    fun pickedSuggestionIsSavedAndRestaurantListShowsIt() {
        firstStartOnMap().use { run ->
            assertTrue(run.activity.getCurrentFragment() is MyLocationFragment)
            // Tapping the address title opens the edit screen with the search field.
            run.fragmentView().findViewById<TextView>(R.id.title_text_004f).performClick()
            run.idle()
            assertTrue(run.activity.getCurrentFragment() is EditLocationFragment)
            val list = run.fragmentView().findViewById<RecyclerView>(R.id.recycler_view)
            run.fragmentView().findViewById<EditText>(R.id.search_input).setText("Тверская")
            // The long idle gives the query time to reach the server and the suggestion list time
            // to fill.
            run.idle(2500)
            assertTrue(list.adapter!!.itemCount > 0)
            val suggestion = list.findViewHolderForAdapterPosition(0)!!.itemView
            // The chosen title is kept for the later check on the map screen.
            val chosen = (suggestion.findViewById<TextView>(R.id.title_text)).text.toString()
            suggestion.performClick()
            run.idle(2500)
            assertTrue(run.activity.getCurrentFragment() is MyLocationFragment)
            // The map screen must show some non-blank text that is part of the chosen suggestion's
            // title.
            assertTrue(run.texts().toString(), run.texts().any { chosen.contains(it) && it.isNotBlank() })
            run.fragmentView().findViewById<Button>(R.id.action_button_006b).performClick()
            run.idle(3000)
            // The pager shows the address 200 ms after its state arrives: the paused clock is moved on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(run.activity.getCurrentFragment() is RestaurantPagerFragment)
            // The saved street must appear on the pager. !! fails the test if no street was
            // stored.
            val saved = App.component.locationRepository().loadSavedLocation()
            assertTrue(run.texts().toString(), run.texts().any { it.contains(saved.street!!) })
        }
    }

    @Test
    fun savingIsRefusedUntilAnAddressIsSet() {
        val run = AppRun()
        // no geocoder answers, so the map's point gets no address
        run.start {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("commonSettings_onboardingShown", true).commit()
            // With the server stopped, no request for the point's address is answered.
            run.server.stop()
        }.use {
            val save = run.fragmentView().findViewById<Button>(R.id.action_button_006b)
            assertFalse(save.isEnabled)
            // The click is tried anyway, to prove a disabled button neither navigates nor saves.
            save.performClick()
            run.idle()
            assertTrue(run.activity.getCurrentFragment() is MyLocationFragment)
            // The saved location must still be empty.
            assertTrue(App.component.locationRepository().loadSavedLocation().isEmpty())
        }
    }

    @Test
    fun blankQueryShowsNoSuggestions() {
        firstStartOnMap().use { run ->
            run.fragmentView().findViewById<TextView>(R.id.title_text_004f).performClick()
            run.idle()
            val input = run.fragmentView().findViewById<EditText>(R.id.search_input)
            // A query of spaces only must not produce suggestions.
            input.setText("   ")
            run.idle(2000)
            assertEquals(0, run.fragmentView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        }
    }
}
