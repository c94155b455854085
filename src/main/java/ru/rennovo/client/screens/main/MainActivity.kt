/*
 * Hosts the app shell: it inflates one layout binding, builds the bottom navigator, in-app updater
 * and deep-link handler from it on first use, and wires navigation through AppNavigator. UI state
 * and one-off side effects come from MainViewModel and are collected only while the activity is at
 * least STARTED. The activity's intent is the pending deep link: it is opened on every resume and
 * on new intents, and clearing it to null stops further opening. Whether it was cleared is saved
 * across recreation, so a restored activity does not replay an old link.
 */
package ru.rennovo.client.screens.main

import android.Manifest.permission.POST_NOTIFICATIONS
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import appupdate.InAppUpdater
import com.github.terrakok.cicerone.Command
import app.ui.binding.ShellLayoutBinding
import event.ConsumableEvent.Companion.applyOnceIfNotConsumed
import logging.Logger
import mainthread.MainThreadChecker
import com.yandex.mapkit.MapKitFactory
import messages.MessagesDelegates
import app.permissions.PermissionRequester
import ru.rennovo.client.App
import ru.rennovo.client.R
import mvi.SideEffect
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.helpers.MapOpenHelper
import ru.rennovo.client.interfaces.Messages
import ru.rennovo.client.navigation.AppNavigator
import ru.rennovo.client.navigation.BottomNavigator
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.core.utils.ext.openAppSettings
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine as repeatOnState
import ru.rennovo.core.widgets.snackbar.Snackbar

/**
 * Оболочка приложения: нижняя навигация, диплинки, обновление, уведомления о заказах.
 */
@Keep
class MainActivity : MainActivityHiltBase(), AppNavigator.CommandListener, Messages {

    companion object {
        private const val TAG = "MainActivity"
        /**
         * Bundle key for a flag that is true when the intent was null at save time; onCreate reads
         * it back.
         */
        private const val KEY_INTENT_CLEARED = "intent_cleared"
    }

    /**
     * Every Messages method of this activity forwards to this delegate.
     */
    val messagesDelegate: Messages by MessagesDelegates.create(this)

    /**
     * The navigator, updater and deep-link handler below all reuse this one binding, so they act
     * on the same views that setContentView shows.
     */
    private val binding: ShellLayoutBinding by lazyNone {
        ShellLayoutBinding.inflate(layoutInflater)
    }

    private val viewModel: MainViewModel by viewModels()

    private val bottomNavigationManager: BottomNavigator by lazyNone {
        BottomNavigator(this, binding.bottomNavigation)
    }

    private val inAppUpdater: InAppUpdater by lazyNone {
        InAppUpdater(this, binding.mainContent)
    }

    private val deepLinksManager: DeepLinksManager by lazyNone {
        DeepLinksManager(this, viewModel, router)
    }

    /**
     * The returned intent is stored back as the activity intent by onNewIntent, while onResume
     * ignores it.
     */
    private fun openPageFromIntent(intent: Intent?): Intent? = deepLinksManager.openPageFromIntent(intent)

    private fun showChangeLocationDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setTitle("Уточните ваш адрес")
        builder.setMessage("Текущее местоположение отличается от сохраненного ранее")
        builder.setPositiveButton(R.string.to_change) { _, _ -> MapOpenHelper.openMyLocation(router) }
        builder.setNegativeButton(R.string.ok, null)
        builder.show()
    }

    /**
     * Only ErrorSideEffect produces visible output; every other side effect is just logged.
     */
    private fun handleSideEffect(sideEffect: SideEffect) {
        Logger.log.tag(TAG).d("handleSideEffect() called with: sideEffect = %s", sideEffect)
        when (sideEffect) {
            is ErrorSideEffect -> messagesDelegate.showErrorMessage(sideEffect.message)
        }
    }

    @SuppressLint("NewApi")
    private fun handleState(state: MainScreenUiState) {
        MainThreadChecker.checkOnMainThread()
        Logger.log.tag(TAG).d("handleState() called with: state = %s", state)
        // Each flag runs its action at most once, so when collection restarts after the activity
        // returns to STARTED and the state is delivered again, the dialog, navigation update and
        // permission request are not repeated.
        state.showChangeLocationDialog.applyOnceIfNotConsumed { showChangeLocationDialog() }
        state.updateBottomNavigation.applyOnceIfNotConsumed { updateBottomNavigation() }
        state.requestNotificationsPermission.applyOnceIfNotConsumed { requestNotificationsPermission() }
        // Unlike the flags above, the badge count is reapplied on every state emission.
        updateGroupOrdersNotification(state.groupOrdersCount)
    }

    private fun updateBottomNavigation() {
        MainThreadChecker.checkOnMainThread()
        // The profile title follows the login state at the moment the event is handled.
        bottomNavigationManager.updateProfileTitle(AuthRepository.isLoggedIn())
    }

    private fun updateGroupOrdersNotification(notification: Int) {
        bottomNavigationManager.setOrdersBadgeCount(notification)
    }

    /**
     * With a null intent, onResume passes null to the deep-link handler, and onSaveInstanceState
     * records the intent as cleared.
     */
    fun cancelRedirect() {
        this.intent = null
    }

    override fun createCicerone() = App.component.routerHolder()

    override fun createNavigator() = AppNavigator(this, R.id.main_container)

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is also forwarded to the view model after the base class handles it.
        viewModel.onActivityResult2(requestCode, resultCode, data)
    }

    override fun onApplyCommand(command: Command) {
        super.onApplyCommand(command)

        // The bottom navigator sees each command only after the base class has applied it.
        bottomNavigationManager.dispatchCommand(command, binding.mainContent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // MapKit is initialised before super.onCreate, so it is ready before any fragment state is
        // restored.
        MapKitFactory.initialize(this)
        super.onCreate(savedInstanceState)
        // The system hands back the original intent after recreation; keep it cleared if it was.
        if (savedInstanceState?.getBoolean(KEY_INTENT_CLEARED) == true) this.intent = null

        setContentView(binding.root)

        // Only on a fresh start: the initial load is told whether the launch intent carries a deep
        // link or notification, and the update check runs. After recreation, the view model
        // obtained through viewModels keeps its state.
        if (null == savedInstanceState) {
            viewModel.initialLoad(deepLinksManager.hasDeepLinkOrNotification(this@MainActivity.intent))

            viewModel.checkForUpdates(inAppUpdater)
        }

        bottomNavigationManager.initialize(AuthRepository.isLoggedIn())
        // Collection stops when the activity falls below STARTED and starts again on each start.
        repeatOnState(Lifecycle.State.STARTED) { viewModel.viewStates.collect { handleState(it) } }
        repeatOnState(Lifecycle.State.STARTED) { viewModel.events.collect { handleSideEffect(it) } }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This pairs with the check in onCreate, which turns a restored non-null intent back to
        // null when this flag is true.
        outState.putBoolean(KEY_INTENT_CLEARED, this.intent == null)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The stored value is what the next onResume passes to openPageFromIntent again.
        this.intent = openPageFromIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Asks Google Play services to resolve a missing or outdated installation, on every
        // resume.
        with(com.google.android.gms.common.GoogleApiAvailability.getInstance()) {
            makeGooglePlayServicesAvailable(this@MainActivity)
        }
        openPageFromIntent(this@MainActivity.intent)
    }

    /**
     * Only a plain denial shows a message, with a shortcut to the app settings; acceptance and a
     * permanent denial do nothing.
     */
    fun requestNotificationsPermission() {
        PermissionRequester.create(this)
            .permissions(POST_NOTIFICATIONS)
            .onAccepted { }
            .onForeverDenied { }
            .onDenied {
                Snackbar.make(
                    binding.mainContent,
                    "Нет разрешения для отправки уведомлений",
                    0,
                )
                    .setAction("Настройки") { openAppSettings() }
                    .show()
            }
            .request()
    }

    override fun showErrorMessage(message: CharSequence) = messagesDelegate.showErrorMessage(message)

    override fun showToast(message: CharSequence) = messagesDelegate.showToast(message)

    override fun showMessage(message: CharSequence, messageType: Messages.MessageType) =
        messagesDelegate.showMessage(message, messageType)

    fun showGroupOrderDialog(message: String, listener: (DialogInterface, Int) -> Unit) {
        MainThreadChecker.checkOnMainThread()

        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setTitle(R.string.group_order_title)
        // An empty message falls back to the default "group order created" text.
        builder.setMessage(message.ifEmpty { getString(R.string.group_order_has_been_created) })
        builder.setPositiveButton(getString(R.string.group_order_join)) { dialog, which -> listener(dialog, which) }
        // Cancelling clears the intent, so the next resume does not open the pending link.
        builder.setNegativeButton(getString(R.string.cancel)) { _, _ -> intent = null }
        builder.show()
    }

}
