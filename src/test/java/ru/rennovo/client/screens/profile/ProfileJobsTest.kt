package ru.rennovo.client.screens.profile

import android.Manifest
import android.preference.PreferenceManager
import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.screens.profile.main.ProfileFragment

/** Starts the app logged in as the given user, with a saved address and the onboarding seen. */
private fun loggedIn(login: String = "demo@example.com", password: String = "demo123"): AppRun = AppRun().start {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("commonSettings_onboardingShown", true).commit()
    App.component.locationRepository().saveLocation(location.LocationEntity(55.7577, 37.6136, "Москва", "Тверская улица", "7"))
    var done = false
    App.component.authRepository().performLogin(login, password, true).subscribe({ done = true }, { throw it })
    while (!done) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
}

private fun AppRun.tab(id: Int) { activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = id; idle(2500) }

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    @Test
    fun profileTabShowsTheBalanceAndAccount() {
        loggedIn().use { run ->
            run.tab(R.id.menu_profile)
            assertTrue(run.activity.getCurrentFragment() is ProfileFragment)
            assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Счёт 7000000000000001") })
        }
    }
}
