/*
 * Builds the Cicerone navigation object around a custom Router subclass and hands out its router,
 * so every navigation call in the app goes through RouterWrapper. Each override first asserts it
 * runs on the main thread, records a Crashlytics custom key and logs before delegating to the base
 * Router. Forward-type calls (navigateTo, newRootScreen, replaceScreen, newScreenChain) also
 * report the screen key to analytics and pass through authHelper.needAuth. The base router runs
 * only inside that callback, so needAuth decides whether and where navigation happens. backTo and
 * exit skip both analytics and needAuth.
 */
package ru.rennovo.client.navigation.di.module

import app.analytics2.AnalyticsTracker
import logging.Logger
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import com.google.firebase.crashlytics.FirebaseCrashlytics
import mainthread.MainThreadChecker.checkOnMainThread
import ru.rennovo.client.App
import ru.rennovo.core.utils.ext.lazyNone

class NavigationModule {

    /**
     * Passing the wrapper to Cicerone.create makes cicerone.router the wrapper itself, which is
     * why provideRouter returns an object with all the hooks below.
     */
    fun createCicerone(routerWrapper: RouterWrapper): Cicerone<Router> {
        return Cicerone.create(routerWrapper)
    }

    fun provideRouter(cicerone: Cicerone<Router>): Router {
        return cicerone.router
    }

    companion object

    class RouterWrapper(private val analyticsRepository: AnalyticsTracker) : Router() {

        /**
         * Deferred so App.component is not touched when the router is constructed; it is first
         * resolved by the first forward-type navigation call, so the app component must exist by
         * then.
         */
        private val authHelperLazy = lazyNone {
            App.component.authHelper()
        }

        private val authHelper by authHelperLazy

        override fun backTo(screen: Screen?) {
            checkOnMainThread()
            // Crashlytics keeps only the latest value per key, and each method uses its own key,
            // so a crash report shows the last target of each kind of call; a null screen is
            // stored as the literal text "null".
            FirebaseCrashlytics.getInstance().setCustomKey("router: backTo", screen?.screenKey ?: "null")

            Logger.log.forTag("NavigationModule").log("backTo %s", screen?.toString() ?: "null (root)")
            super.backTo(screen)
        }

        override fun exit() {
            checkOnMainThread()
            // exit has no screen to record, so the empty value only marks that the call happened.
            FirebaseCrashlytics.getInstance().setCustomKey("router: exit", "")
            Logger.log.forTag("NavigationModule").log("exit")
            super.exit()
        }

        override fun navigateTo(screen: Screen) {
            checkOnMainThread()
            FirebaseCrashlytics.getInstance().setCustomKey("router: navigateTo", screen.screenKey)
            analyticsRepository.trackScreen(screen.screenKey)

            Logger.log.forTag("NavigationModule").log("navigateTo %s", screen)
            // The lambda parameter shadows the outer screen, so the base router receives whatever
            // screen needAuth hands back, and isReplace switches between replacing the current
            // screen and pushing a new one.
            authHelper.needAuth(screen) { screen, isReplace ->
                if (isReplace) super.replaceScreen(screen) else super.navigateTo(screen)
            }
        }

        override fun newRootChain(vararg screens: Screen) {
            checkOnMainThread()
            // contentDeepToString renders every screen in the chain, for example "[A, B]", so the
            // key lists the whole new stack.
            FirebaseCrashlytics.getInstance().setCustomKey("router: newRootChain", screens.contentDeepToString())
            Logger.log.forTag("NavigationModule").log("newRootChain %s", screens)
            super.newRootChain(*screens)
        }

        override fun newRootScreen(screen: Screen) {
            checkOnMainThread()
            FirebaseCrashlytics.getInstance().setCustomKey("router: newRootScreen", screen.screenKey)
            analyticsRepository.trackScreen(screen.screenKey)

            Logger.log.forTag("NavigationModule").log("newRootScreen %s", screen)
            // The isReplace flag is ignored here: whatever screen needAuth supplies always becomes
            // the single new root.
            authHelper.needAuth(screen) { navigateScreen, _ ->
                super.newRootScreen(navigateScreen)
            }
        }

        override fun replaceScreen(screen: Screen) {
            checkOnMainThread()
            FirebaseCrashlytics.getInstance().setCustomKey("router: replaceScreen", screen.screenKey)
            analyticsRepository.trackScreen(screen.screenKey)

            Logger.log.forTag("NavigationModule").log("replaceScreen %s", screen)
            authHelper.needAuth(screen) { navigateScreen, _ ->
                super.replaceScreen(navigateScreen)
            }
        }

        fun newScreenChain(screen: Screen) {
            checkOnMainThread()
            FirebaseCrashlytics.getInstance().setCustomKey("router: newScreenChain", screen.screenKey)
            analyticsRepository.trackScreen(screen.screenKey)

            Logger.log.forTag("NavigationModule").log("newScreenChain %s", screen)
            // Both callback arguments are ignored, so the commands below always use the screen
            // originally passed to this method.
            authHelper.needAuth(screen) { _, _ ->
                executeCommands(BackTo(null))
                // BackTo(null) first unwinds to the root, then Forward pushes the screen; for a
                // stack [A, B, C] this yields [A, screen].
                executeCommands(Forward(screen))
            }
        }
    }
}
