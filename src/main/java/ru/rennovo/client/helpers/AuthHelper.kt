/*
 * Gates navigation behind authorization. When login is required, the helper routes to an
 * auth-block or login screen. It then subscribes to the repository's auth-state stream and runs
 * the callback after the first later change to authorized. Pending waits share one
 * CompositeDisposable. A single unbindAll, called after any change or error, therefore ends every
 * wait started by either needAuth overload.
 */
package ru.rennovo.client.helpers

import com.github.terrakok.cicerone.Screen
import logging.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import features.NewAuthFeature
import com.github.terrakok.cicerone.Router
import androidx.annotation.Keep
import app.rx.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.etc.ObedActivityScreen
import ru.rennovo.client.navigation.etc.ObedFragmentScreen
import ru.rennovo.client.screens.myorders.list.MyOrdersFragment
import ru.rennovo.client.screens.profile.main.ProfileFragment
import ru.rennovo.client.screens.reversepay.presentation.ReversePayFragment

@Keep
class AuthHelper(
        private val router: Router,
        private val authRepository: AuthRepository,
        private val newAuthFeature: NewAuthFeature,
) {

    /**
     * Holds every pending auth-state subscription; clearing it disposes them all at once, not only
     * the one that fired.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        private const val TAG = "AuthHelper"

        // Checks through the static AuthRepository.isLoggedIn rather than the injected repository,
        // so it works without an instance; nothing runs when logged out.
        fun runIfAuthorized(function: () -> Unit) {
            if (AuthRepository.isLoggedIn()) {
                function()
            }
        }
    }

    internal fun unbindAll() {
        compositeDisposable.clear()
    }

    /**
     * Returns true when the screen must be blocked: the user is not authorized and the screen
     * carries needAuthMarker. Only ObedFragmentScreen and ObedActivityScreen can carry the marker;
     * any other Screen yields false. Example: a logged-out user and an ObedFragmentScreen with the
     * marker set give true.
     */
    fun checkAuthAccess(screen: Screen): Boolean {
        Logger.withTag(TAG).debug("checkAuthAccess() called with: screen=[%s]", screen)
        val authorized = authRepository.isAuthorized()
        val needAuthMarker = when (screen) {
            is ObedFragmentScreen -> screen.needAuthMarker
            is ObedActivityScreen -> screen.needAuthMarker
            else -> false
        }
        Logger.withTag(TAG).debug(
            "checkAuthAccess: authorized=%s, needAuth=%s",
            authorized,
            needAuthMarker
        )
        return !authorized && needAuthMarker
    }

    /**
     * Returns false when the auth flow was opened and the callback is deferred, and true when
     * navigation may go on at once. On the immediate path the callback receives success=false; it
     * gets true only after a later login.
     */
    fun needAuth(screen: Screen, callback: (Screen, success: Boolean) -> Unit): Boolean {
        Logger.withTag(TAG).debug("needAuth: callback=%s, screenKey=%s", callback, screen)

        if (checkAuthAccess(screen)) {
            // Screens are matched by comparing screenKey with the fragment class simple name, so
            // these three get a dedicated auth-block screen instead of the generic login flow.
            when (screen.screenKey) {
                MyOrdersFragment::class.java.simpleName -> {
                    router.navigateTo(Screens.authBlockScreenOrders())
                }
                ReversePayFragment::class.java.simpleName -> {
                    router.navigateTo(Screens.authBlockScreenScanner())
                }
                ProfileFragment::class.java.simpleName -> {
                    router.navigateTo(Screens.authBlockScreenProfile())
                }
                else -> {
                    openAuthScreen()
                }
            }

            // The current state is replayed first and skipped; the first change ends the wait. A
            // false value drops the callback without calling it.
            compositeDisposable += authRepository.observeAuthState().skip(1).subscribeBy(
                    onError = { Logger.withTag(TAG).error(it, "needAuth failed"); unbindAll() },
                    onNext = { authorized ->
                        Logger.withTag(TAG).debug("authStateChanges called, authorized = %s", authorized)

                        if (authorized) {
                            callback(screen, true)
                        }

                        unbindAll()
                    }
            )

            return false
        } else {
            callback(screen, false)
        }

        return true
    }

    /**
     * The feature flag picks the phone-number flow over the login activity.
     */
    fun openAuthScreen() {
        if (newAuthFeature.isEnabled) {
            router.navigateTo(Screens.authPhoneNumberScreen())
        } else {
            router.navigateTo(Screens.activityLoginScreen())
        }
    }

    /**
     * Unlike the screen overload, this one skips the auth-block screens and calls the callback
     * synchronously, returning true, when already authorized.
     */
    fun needAuth(callback: () -> Unit): Boolean {
        Logger.withTag(TAG).debug("needAuth: callback=%s", callback)

        if (authRepository.isAuthorized()) {
            callback()
            return true
        }

        openAuthScreen()

        compositeDisposable += authRepository.observeAuthState().skip(1).subscribeBy(
                onError = { Logger.withTag(TAG).error(it, "needAuth failed"); unbindAll() },
                onNext = { authorized ->
                    Logger.withTag(TAG).debug("authStateChanges called authorized = %s", authorized)

                    if (authorized) {
                        callback()
                    }

                    unbindAll()
                }
        )

        return false
    }
}
