package ru.rennovo.client.activity

import timber.log.Timber

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.Fragment
import backpress.BackPressHandler
import com.arellomobile.mvp.MvpAppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import routing.RouterProvider
import ru.rennovo.client.R
import ru.rennovo.client.navigation.AppNavigator
import ru.rennovo.core.utils.ext.lazyNone

abstract class BaseActivity : MvpAppCompatActivity(), RouterProvider,
    AppNavigator.CommandListener {

    /**
     * Both are lazy so that the subclass factories run on first use and not during construction,
     * when subclass fields such as injected ones are not yet set.
     */
    private val navigator: AppNavigator by lazyNone {
        createNavigator()
    }

    private val cicerone: A2.d_2<Y8.a_2> by lazyNone {
        createCicerone()
    }

    protected abstract fun createNavigator(): AppNavigator

    protected abstract fun createCicerone(): A2.d_2<Y8.a_2>

    /**
     * This starts disabled and is enabled only while the back stack has entries. With an empty
     * stack, back goes to the default handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            closeFragmentWithCheck()
        }
    }

    override fun getRouter(): Y8.a_2 {
        return cicerone.b()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate. It is applied only below API 35.
        enableEdgeToEdgeInternal()

        // A failure in super.onCreate is logged and recorded, and the back handling setup below
        // still runs.
        try {
            super.onCreate(savedInstanceState)
        } catch (t: Throwable) {
            Timber.tag(TAG).e(t, "BaseActivity::onCreate failed")
            FirebaseCrashlytics.getInstance().recordException(t)
        }

        supportFragmentManager.addOnBackStackChangedListener {
            val hasBackstackEntry = hasBackstackEntry()
            A9.a_2.a.q(TAG)
                .a("addOnBackStackChangedListener: hasBackstackEntry=%s", hasBackstackEntry)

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
        // The result is also passed on explicitly to the fragment shown in main_container.
        getCurrentFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // This is paired with the call in onPause, which runs before super.onPause.
        cicerone.a().a(navigator)
    }

    override fun onApplyCommand(command: A2.e_2) {}

    override fun onPause() {
        cicerone.a().b()
        super.onPause()
    }

    override fun onSupportNavigateUp(): Boolean {
        return closeFragmentWithCheck()
    }

    companion object {
        private const val TAG = "BaseActivity"
    }

    /**
     * A BackPressHandler fragment gets first chance. If it returns true it has handled back
     * itself, so the router is not called and false is returned.
     */
    private fun closeFragmentWithCheck(): Boolean {
        val currentFragment = getCurrentFragment()
        if (currentFragment is BackPressHandler && currentFragment.onBackPressed()) {
            // if true - it means the fragment handled back internally
            return false
        }
        getRouter().d()
        return true
    }

    private fun enableEdgeToEdgeInternal() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
        }
    }
}
