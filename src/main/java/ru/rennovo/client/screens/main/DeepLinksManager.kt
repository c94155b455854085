/*
 * Routes an incoming Intent either as a view deep link or as a push notification carrying a
 * serialized screen. openPageFromIntent is the entry point and returns the intent only when
 * nothing here handled it. Both handled paths call activity.cancelRedirect(). Group-order
 * invitations show a confirmation dialog before navigating.
 */
package ru.rennovo.client.screens.main

import timber.log.Timber

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.github.terrakok.cicerone.Router
import ru.rennovo.client.App
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.etc.ObedFragmentScreen

class DeepLinksManager(
    private val activity: MainActivity,
    private val viewModel: MainViewModel,
    private val router: Router,
) {
    /**
     * Resolved from the app component only on first use, so building this manager does not touch
     * it.
     */
    private val authRepository: AuthRepository by lazy { App.component.authRepository() }

    private fun proceedDeepLink(data: Uri) {
        Timber.tag(TAG).d("proceedDeepLink() called with: data = %s", data)
        val path = data.path ?: ""
        val query = data.query ?: ""
        // This is the group-order invite branch. It is chosen on the raw query text, so any query
        // containing hash, e.g. ?hash=abc, takes this branch. A missing parameter falls back to an
        // empty string. The return below keeps hash links out of the OTL branch.
        if (query.contains("hash")) {
            val groupOrderHash = data.getQueryParameter("hash") ?: ""
            Timber.tag(TAG)
                .d("proceedDeepLink: got group order hash %s", groupOrderHash)
            if (authRepository.isAuthorized()) {
                activity.showGroupOrderDialog(
                    "Вас приглашают в групповой заказ"
                ) { _: DialogInterface, _: Int ->
                    // Откроем страницу ресторана
                    router.navigateTo(Screens.restaurantMenuScreen(groupOrderHash))
                }
            } else {
                activity.messagesDelegate.showErrorMessage("Для подключения к групповому заказу необходимо авторизоваться")
            }
            return
        }
        if (path.contains("otl")) {
            try {
                // The code is the last path segment, e.g. /otl/123 gives 123. Any exception here
                // or in the login call is only logged.
                val otlCode = data.pathSegments.last()
                Timber.tag(TAG).d("proceedDeepLink: got OTL code %s", otlCode)
                viewModel.loginByOtlCode(otlCode)
            } catch (e: Throwable) {
                Timber.tag(TAG)
                    .e(
                        e,
                        "proceedDeepLink: failed",
                    )
            }
            return
        }
    }

    /**
     * Returns false only for a null screen, so the caller can fall through. Otherwise navigation
     * or the invite dialog has been started.
     */
    private fun proceedPushNotification(
        intent: Intent,
        screen: ObedFragmentScreen?,
    ): Boolean {
        Timber.tag(TAG)
            .d(
                "proceedPushNotification() called with: intent = %s, screen = %s",
                intent,
                screen,
            )
        if (screen != null) {
            // Дополнительная обработка для уведомления о групповом заказе
            if (screen.screenKey == Screens.restaurantMenuScreen().screenKey) {
                val message = intent.getStringExtra("message")
                    ?: "Вас приглашают в групповой заказ"
                activity.showGroupOrderDialog(message) { _: DialogInterface, _: Int ->
                    // Откроем страницу ресторана
                    router.navigateTo(screen)
                }
            } else {
                router.navigateTo(screen)
            }
            activity.cancelRedirect()
            return true
        }
        return false
    }

    fun hasDeepLinkOrNotification(intent: Intent?): Boolean {
        // True when the intent carries a Uri or the notification extra. Unlike openPageFromIntent,
        // this does not check the action.
        return intent != null && (intent.data != null || intent.hasExtra(EXTRA_NOTIFICATION_SCREEN))
    }

    @Suppress("DEPRECATION")
    fun openPageFromIntent(intent: Intent?): Intent? {
        Timber.tag(TAG).d("openPageFromIntent() called with: intent = %s", intent)
        if (intent == null) {
            return null
        }
        // Обработка пуш-уведомлений
        val screen: ObedFragmentScreen? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                EXTRA_NOTIFICATION_SCREEN,
                ObedFragmentScreen::class.java,
            )
        } else {
            intent.getSerializableExtra(
                EXTRA_NOTIFICATION_SCREEN,
            ) as ObedFragmentScreen?
        }
        val action = intent.action
        val data = intent.data
        // A notification screen wins over a Uri. The Uri is treated as a deep link only when no
        // screen extra is present, and returning null then marks the intent as consumed.
        if (screen == null && Intent.ACTION_VIEW == action && data != null) {
            proceedDeepLink(data)
            activity.cancelRedirect()
            return null
        }
        if (proceedPushNotification(intent, screen)) {
            return null
        }
        return intent
    }

    companion object {
        private const val TAG = "DeepLinksManager"
        const val EXTRA_NOTIFICATION_SCREEN = "extraNotificationScreen"
    }
}
