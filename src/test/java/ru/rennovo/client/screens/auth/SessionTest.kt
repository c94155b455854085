/*
 * Tests of how the session token is stored and used. The first test gets a real token from the
 * stub server over HTTP and plants it under the plain preference key an earlier version used. It
 * runs the legacy migration and then checks that only an encrypted copy, tied to the login,
 * remains and that profile calls still succeed with it. The second logs in through AuthRepository
 * and ends the session on the server with the decrypted token. It then expects the app's next call
 * to log it out.
 */
package ru.rennovo.client.screens.auth

import android.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.data.repositories.StringCipher
import ru.rennovo.client.screens.profile.main.ProfileFragment
import ru.rennovo.client.utils.PrefsLegacyMigration

/** The stored token: kept encrypted, sent with each call, dropped when the server no longer knows it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class SessionTest {

    private fun openProfileTab(run: AppRun) {
        run.activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.menu_profile
        // The two-second idle gives the profile screen time to load its data.
        run.idle(2000)
    }

    @Test
    fun plainTokenOfAnEarlierVersionIsStoredEncryptedAndStillSignsTheCalls() {
        val run = AppRun()
        // Assigned inside the start block and read in the use block, once the app is running.
        var token = ""
        run.start {
            val auth = URL(run.server.apiUrl + "auth/").openConnection() as HttpURLConnection
            auth.requestMethod = "POST"
            auth.doOutput = true
            // Basic auth carries login:password base64-encoded, the same credentials the demo
            // account logs in with.
            auth.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("demo@example.com:demo123".toByteArray()))
            auth.outputStream.use { it.write("{\"agreement\":false}".toByteArray()) }
            // The token is taken from the JSON body by regex. !! fails the test if the response
            // has no accessToken.
            token = Regex("\"accessToken\":\"(\\w+)\"").find(auth.inputStream.reader().readText())!!.groupValues[1]
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("userSettings_login", "demo@example.com").putString("userSettings_authToken", token).commit()
            // What App.onCreate runs on the start after an update (the test's App was created before these prefs).
            PrefsLegacyMigration.migrate(RuntimeEnvironment.getApplication(), App.component.appPreferencesHolder().appPreferences)
        }.use {
            val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            // Migration must remove the plain key, not only add the encrypted one.
            assertFalse(prefs.contains("userSettings_authToken"))
            val stored = prefs.getString("userSettings_authTokenEncrypted", "")!!
            // The stored string must not contain the token as plain text.
            assertFalse(stored.contains(token))
            // A StringCipher built for the same login decrypts the stored value back to the
            // original token.
            assertEquals(token, StringCipher(RuntimeEnvironment.getApplication(), "demo@example.com").decrypt(stored))
            openProfileTab(run)
            // The account number appears only after a profile request signed with the migrated
            // token succeeds.
            run.idleUntil { run.texts().contains("Счёт 7000000000000001") }
            assertTrue(run.activity.getCurrentFragment() is ProfileFragment)
            assertTrue(run.texts().toString(), run.texts().contains("Счёт 7000000000000001"))
        }
    }

    @Test
    fun aCallRefusedWith401LogsOut() {
        AppRun().start().use { run ->
            App.component.authRepository().performLogin("demo@example.com", "demo123", false).subscribe()
            run.idleUntil { App.component.authRepository().currentUser != null }
            assertTrue(AuthRepository.isLoggedIn())
            // The session ends on the server (logged out elsewhere).
            val stored = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("userSettings_authTokenEncrypted", "")!!
            val logout = URL(run.server.apiUrl + "auth/").openConnection() as HttpURLConnection
            // DELETE on the auth endpoint ends the session on the server. The 200 check confirms
            // it really ended.
            logout.requestMethod = "DELETE"
            logout.setRequestProperty("Authorization", "Bearer " + StringCipher(RuntimeEnvironment.getApplication(), "demo@example.com").decrypt(stored))
            assertEquals(200, logout.responseCode)
            // The profile tab makes a call with the now unknown token, and the 401 answer to it
            // must log the app out.
            openProfileTab(run)
            run.idleUntil { !AuthRepository.isLoggedIn() }
            assertFalse(AuthRepository.isLoggedIn())
        }
    }
}
