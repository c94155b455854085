/*
 * Base activity that connects Cicerone navigation to the activity lifecycle and routes back
 * presses through the current fragment. Subclasses supply the navigator and the Cicerone instance,
 * and both are built lazily on first use. The navigator is attached in onResumeFragments and
 * detached in onPause, so router commands reach fragments only while the activity is resumed. A
 * back callback is enabled only while the fragment back stack is non-empty, and both it and the up
 * button go through closeFragmentWithCheck.
 */
package ru.rennovo.client.activity

import timber.log.Timber

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.Fragment
import navigation.BackPressHandler
import com.arellomobile.mvp.MvpAppCompatActivity
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Router
import com.google.firebase.crashlytics.FirebaseCrashlytics
import routing.RouterProvider
import ru.rennovo.client.R
import ru.rennovo.client.navigation.AppNavigator
import ru.rennovo.core.utils.ext.lazyNone

abstract class BaseActivity : MvpAppCompatActivity(), RouterProvider,
    AppNavigator.CommandListener {

    private val navigator: AppNavigator by lazyNone {
        createNavigator()
    }

    private val cicerone: Cicerone<Router> by lazyNone {
        createCicerone()
    }

    protected abstract fun createNavigator(): AppNavigator

    protected abstract fun createCicerone(): Cicerone<Router>

    /**
     * Starts disabled, so with no back stack entry the system's default back handling applies
     * instead.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            closeFragmentWithCheck()
        }
    }

    override val router: Router get() {
        return cicerone.router
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdgeInternal()

        try {
            // A failure in the superclass onCreate is logged and reported to Crashlytics instead
            // of crashing, and the rest of onCreate still runs.
            super.onCreate(savedInstanceState)
        } catch (t: Throwable) {
            Timber.tag(TAG).e(t, "BaseActivity::onCreate failed")
            FirebaseCrashlytics.getInstance().recordException(t)
        }

        supportFragmentManager.addOnBackStackChangedListener {
            val hasBackstackEntry = hasBackstackEntry()
            Timber.tag(TAG)
                .d("addOnBackStackChangedListener: hasBackstackEntry=%s", hasBackstackEntry)

            onBackPressedCallback.isEnabled = hasBackstackEntry
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private fun hasBackstackEntry(): Boolean =
        supportFragmentManager.backStackEntryCount > 0


    fun getCurrentFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.main_container)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Also passes the result to the fragment currently shown in main_container.
        getCurrentFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        cicerone.getNavigatorHolder().setNavigator(navigator)
    }

    override fun onApplyCommand(command: Command) {}

    override fun onPause() {
        cicerone.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    override fun onSupportNavigateUp(): Boolean {
        return closeFragmentWithCheck()
    }

    companion object {
        private const val TAG = "BaseActivity"
    }

    private fun closeFragmentWithCheck(): Boolean {
        val currentFragment = getCurrentFragment()
        // A BackPressHandler fragment gets the first chance, and if it consumes the press the
        // router is not touched.
        if (currentFragment is BackPressHandler && currentFragment.onBackPressed()) {
            // if true - it means the fragment handled back internally
            return false
        }
        // Otherwise the router leaves the current screen and true is returned, so
        // onSupportNavigateUp reports the up event as handled.
        router.exit()
        return true
    }

    private fun enableEdgeToEdgeInternal() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
        }
    }
}
