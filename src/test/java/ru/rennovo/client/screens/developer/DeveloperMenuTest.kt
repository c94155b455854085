/*
 * Robolectric tests of the developer menu, which the profile offers only to accounts listed in
 * Remote Config. developerAccount writes the encoded demo login straight into
 * FirebaseRemoteConfig's private value map by reflection, and loggedIn runs it as the prepare
 * step. restartsWith installs a SecurityManager that throws on exit, expects the action to reach
 * that exit, restores the previous manager and then checks that MainActivity was started again.
 * The tests cover the server switch, the onboarding flag with the DB cache clear, and a
 * feature-toggle override.
 */
package ru.rennovo.client.screens.developer

import android.content.Context
import android.preference.PreferenceManager
import android.view.View
import android.widget.Spinner
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import features.NewAuthFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.screens.developer.featuretoggle.FeatureToggleFragment
import ru.rennovo.client.screens.developer.main.DeveloperSettingsFragment
import ru.rennovo.client.screens.main.MainActivity
import ru.rennovo.client.screens.profile.loggedIn
import ru.rennovo.client.screens.profile.tab
import ru.rennovo.client.screens.restaurant.clickIn
import ru.rennovo.client.screens.restaurant.clickText
import ru.rennovo.core.codec.XorCodec

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class DeveloperMenuTest {

    /** Remote Config lists the demo user's login among the test accounts, as the console would hand it out. */
    private fun developerAccount() {
        // Asking the component for Remote Config first makes sure the instance whose map is
        // patched next already exists.
        App.component.remoteConfig()
        // values is a private field, so it is opened by reflection.
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("values").apply { isAccessible = true }
        // The entry is replaced in memory in the same encoded form the app decodes, so no fetch
        // from the console is needed.
        @Suppress("UNCHECKED_CAST")
        (values.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)["app_test_accounts"] = XorCodec.encrypt("demo@example.com")
    }

    /** The restart ends the process (exitProcess); here the exit is stopped where it happens, and the relaunch is checked. */
    private fun AppRun.restartsWith(action: () -> Unit) {
        // The current manager is kept so it can be put back in finally.
        val before = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // Throwing here stops exitProcess before the JVM ends, and the exception unwinds back
            // to restartsWith.
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
            // Every other permission check is allowed, so the test's manager refuses nothing but
            // the exit.
            override fun checkPermission(perm: java.security.Permission) = Unit
        })
        try {
            action()
            // fail throws an AssertionError, not a SecurityException, so the catch below does not
            // swallow it.
            fail("the app did not restart")
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(before)
        }
        // Robolectric records started activities, and the next one must be MainActivity, launched
        // before the exit was attempted.
        assertEquals(MainActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component!!.className)
    }

    private fun AppRun.openDeveloperMenu() {
        tab(R.id.menu_profile)
        // The developer item is shown only because developerAccount listed the logged-in account.
        clickText(this, activity.getString(R.string.profile_screen_developers_settings_item_title), 3000)
        assertTrue(activity.getCurrentFragment() is DeveloperSettingsFragment)
    }

    @Test
    fun serverSwitchIsSavedAndTheAppRestarts() {
        loggedIn(prepare = ::developerAccount).use { run ->
            run.openDeveloperMenu()
            val spinner = run.activity.findViewById<Spinner>(R.id.form_sort_order)!!
            // Selects the index whose item reads "DEV". first() throws if the spinner has no such
            // entry.
            spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it).toString() == "DEV" })
            run.idle(500)
            // The button saves the choice and restarts the app.
            run.restartsWith { run.activity.findViewById<View>(R.id.button)!!.performClick() }
            // The choice must already be stored when the exit happens.
            assertEquals("DEV", PreferenceManager.getDefaultSharedPreferences(run.activity).getString("debugSettings_serverType", null))
        }
    }

    @Test
    fun onboardingToggleIsSavedAndTheCacheCleared() {
        loggedIn(prepare = ::developerAccount).use { run ->
            run.openDeveloperMenu()
            // form_remember flips the onboarding flag.
            run.activity.findViewById<View>(R.id.form_remember)!!.performClick()
            run.idle(500)
            // The default is true, so the check passes only when false was actually stored.
            assertTrue(!PreferenceManager.getDefaultSharedPreferences(run.activity).getBoolean("commonSettings_onboardingShown", true))
            // clickIn presses the action button in the row labelled with this text.
            clickIn(run, run.activity.window.decorView, "Очистка кэша БД", R.id.action_button)
            // the tables are cleared on the io thread
            run.idleUntil { run.texts().contains("Успешно выполнено") }
            assertTrue(run.texts().toString(), run.texts().contains("Успешно выполнено"))
        }
    }

    @Test
    fun featureToggleIsSwitchedAndTakesEffectAfterTheRestart() {
        loggedIn(prepare = ::developerAccount).use { run ->
            run.openDeveloperMenu()
            clickIn(run, run.activity.window.decorView, "Настройки Feature toggle", R.id.action_button)
            assertTrue(run.activity.getCurrentFragment() is FeatureToggleFragment)
            val compose = run.activity.findViewById<ComposeView>(R.id.card_compose_view)!!
            // The Compose tree is read through the semantics owner of the ComposeView's first
            // child, with merged nodes, so each row's text and click action sit on one node.
            val nodes = (compose.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            // The row is found by its toggle name in the semantics text.
            val newAuth = nodes.first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "feature_new_auth" } == true }
            newAuth.config[SemanticsActions.OnClick].action!!.invoke()
            run.idle(500)
            val overrides = run.activity.getSharedPreferences("feature_toggle_remote_override", Context.MODE_PRIVATE)
            // A NewAuthFeature built from the same Remote Config and override preferences must now
            // report enabled, which shows the click wrote the override.
            assertTrue(NewAuthFeature(App.component.remoteConfig(), overrides).isEnabled)
            // The confirm control is taken as the first clickable node that carries no text.
            val done = nodes.first { node -> node.config.contains(SemanticsActions.OnClick) && !node.config.contains(SemanticsProperties.Text) }
            run.restartsWith { done.config[SemanticsActions.OnClick].action!!.invoke() }
        }
    }
}
