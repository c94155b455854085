/*
 * Pages through the first-run onboarding, with no setup lambda, so the activity opens on the
 * pager. A single button, subscribe_button, drives every step: it reads Далее on three pages and
 * Понятно on the last. Its final press leads to MyLocationFragment and stores
 * commonSettings_onboardingShown, the same flag the near and cart tests set directly to skip this
 * flow.
 */
package ru.rennovo.client.screens.onboarding

import android.preference.PreferenceManager
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.screens.mylocation.map.MyLocationFragment

@RunWith(RobolectricTestRunner::class)
class OnboardingJobTest {

    @Test
    fun pagingThroughOnboardingOpensAddressMapAndRemembersIt() {
        AppRun().start().use { run ->
            val next = run.activity.findViewById<Button>(R.id.subscribe_button)
            // Three presses pass the three Далее pages, and the label is checked before each
            // press.
            repeat(3) {
                assertEquals("Далее", next.text.toString())
                next.performClick()
                run.idle(500)
            }
            assertEquals("Понятно", next.text.toString())
            next.performClick()
            run.idle()
            assertTrue(run.activity.getCurrentFragment() is MyLocationFragment)
            // The flag is read from the default shared preferences, where the other tests write
            // it. The false default makes a missing key fail the assertion.
            val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            assertTrue(prefs.getBoolean("commonSettings_onboardingShown", false))
        }
    }
}
