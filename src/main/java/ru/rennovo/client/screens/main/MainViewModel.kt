/*
 * Main-screen view model that starts the screen's background work when it is built and turns the
 * outcomes into one-shot events in MainScreenUiState. The init block seeds the state and
 * subscribes to the bus for logout and balance-refresh events. It logs out locally when
 * credentials are stored without a token, clears expired carts, and chains Google Pay readiness
 * into a watch on the current user. For a logged-in user it also loads group orders, refreshes the
 * push token when Google services exist, and refreshes the balance. dispose removes the bus
 * listener before the base class tears down.
 */
package ru.rennovo.client.screens.main

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import android.text.format.Formatter
import app.cart.ShoppingCartModel
import app.logging.LogsManager
import appupdate.InAppUpdater
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.core.content.pm.PackageInfoCompat
import event.ConsumableEvent as Event
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.*
import java.util.concurrent.Executors
import logging.Logger
import mvi.StateViewModel
import com.github.terrakok.cicerone.Router
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.data.repositories.LocationRepository
import ru.rennovo.client.gpay.GooglePayRepository
import ru.rennovo.client.helpers.MapOpenHelper
import ru.rennovo.client.managers.ExecutorProvider
import ru.rennovo.client.managers.NotificationHelper
import ru.rennovo.client.model.GroupOrderModel
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.persistence.room.PagedItemDao
import ru.rennovo.client.persistence.room.TagDao
import ru.rennovo.client.simplebus.BusEvent
import ru.rennovo.client.simplebus.OnEventReceivedListener
import ru.rennovo.client.simplebus.SimpleBus
import ru.rennovo.client.utils.isGmsAvailable
import ru.rennovo.core.utils.ext.*
import settings.UserSettingsPreferences
import time.Clock
import mainthread.MainThreadChecker
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.core.utils.ext.ioToMain

class MainViewModel(
    private val context: Context,
    private val router: Router,
    private val myLocationRepository: LocationRepository,
    private val simpleBus: SimpleBus,
    private val shoppingCartModel: ShoppingCartModel,
    private val authRepository: AuthRepository,
    private val googlePayRepository: GooglePayRepository,
    private val myOrdersCacheDao: PagedItemDao,
    private val userAddressCacheDao: TagDao,
    private val threadPoolManager: ExecutorProvider,
    private val logsManager: LogsManager,
    private val groupOrderListModel: GroupOrderModel,
    private val userSettingsPreferences: UserSettingsPreferences,
    private val mapOpenHelper: MapOpenHelper,
    private val packageInfo: PackageInfo,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val delayUtils: Clock,
) : StateViewModel<MainScreenUiState, MainScreenUiState>() {


  /**
   * One listener instance serves both bus events, so dispose can unregister it with a single call;
   * it is created on its first use in init.
   */
  private val onEventReceivedListener: OnEventReceivedListener by lazyNone {
    OnEventReceivedListener { event ->
      Logger.tag("MainScreenViewModel").debug("onReceived() called with: event = %s", event)
      // Only logout and balance refresh are acted on; any other event falls through to the empty
      // branch.
      when (event) {
        BusEvent.EVENT_LOGOUT -> onLogout()

        BusEvent.EVENT_REFRESH_BALANCE -> refreshBalance()

        else -> {}
      }
    }
  }

  init {
    // Seeded first because every later step builds new state from currentState.copy.
    setState(MainScreenUiState())
    simpleBus.registerEventListener(BusEvent.EVENT_LOGOUT, onEventReceivedListener)
    simpleBus.registerEventListener(BusEvent.EVENT_REFRESH_BALANCE, onEventReceivedListener)

    // Runs synchronously on the constructing thread, before any of the subscriptions below start.
    checkIfNeedToLogout()

    // Expired carts are cleared on the init executor, so construction does not wait for it.
    threadPoolManager.initExecutor.execute {
      shoppingCartModel.clearExpiredCarts()
    }

    // The readiness value is only logged. Once the check succeeds, the chain switches to the
    // current-user stream, and each emitted user triggers a new updateBottomNavigation event. A
    // failure in either stage also triggers one, so the bottom navigation is refreshed on both
    // paths, but after an error the stream ends.
    addDisposable(
      googlePayRepository
        .checkReadyToPay()
        .doOnSuccess(GooglePayAvailabilityLogger)
        .ioToMain()
        .flatMapObservable {
          authRepository.observeCurrentUser()
        }
        .subscribeBy(
          onError = { e ->
            Logger.tag("MainScreenViewModel").error(e, "isGooglePayAvailableRx,observeCurrentUserChanges failed")
            setState(currentState.copy(updateBottomNavigation = Event.create()))
          },
          onNext = { _ ->
            Logger.tag("MainScreenViewModel").debug("observeCurrentUserChanges success")
            setState(currentState.copy(updateBottomNavigation = Event.create()))
          },
        )
    )

    // Asks for the notification permission request only on Android 13 and above.
    updatePermissionState()

    // Checked once here, so after a later login these loads do not rerun, except refreshBalance
    // through its bus event.
    if (AuthRepository.isLoggedIn()) {
      // The count is the size of otherGroupOrders, and a missing restaurants object or list counts
      // as zero; for example, three other group orders give groupOrdersCount = 3.
      addDisposable(
        groupOrderListModel
          .loadGroupOrders()
          .ioToMain()
          .subscribeBy(
            onError = RequestGroupOrdersErrorLogger,
            onSuccess = { r ->
              val otherGroupOrdersCount = r.restaurants?.otherGroupOrders?.size ?: 0
              setState(currentState.copy(groupOrdersCount = otherGroupOrdersCount))
              Logger.tag("MainScreenViewModel").debug("requestGroupOrders success, countGroupOrders=%s", otherGroupOrdersCount)
            },
          )
      )

      // The push token is refreshed only when Google services are available; a failure is shown to
      // the user as an error side effect.
      if (context.isGmsAvailable()) {
        addDisposable(
          authRepository
            .refreshPushToken()
            .subscribeBy(
              onError = { e ->
                Logger.tag("MainScreenViewModel").error(e, "refreshPushToken failed")
                sideEffects.tryEmit(
                  ErrorSideEffect("Не удалось отправить токен")
                )
              },
              onSuccess = RefreshPushTokenSuccessLogger,
            )
        )
      }

      refreshBalance()
    }

    // Runs whether or not the user is logged in.
    fetchFirebaseRemoteConfig()
  }

  /**
   * The update start is deferred through the Clock's runDelayed instead of being called directly.
   */
  internal fun checkForUpdates(inAppUpdater: InAppUpdater) {
    Logger.tag("MainScreenViewModel").debug("checkForUpdates() called with: inAppUpdater = %s", inAppUpdater)
    delayUtils.runDelayed("app_update", false) {
      inAppUpdater.start()
    }
  }

  fun initialLoad(openedByDeepLink: Boolean) {
    MainThreadChecker.checkOnMainThread()

    // The callback sets showChangeLocationDialog; openMap decides, from the saved location and the
    // deep-link flag, whether it runs.
    mapOpenHelper.openMap(myLocationRepository.loadSavedLocation(), openedByDeepLink) {
      setState(currentState.copy(showChangeLocationDialog = Event.create()))
    }

    // Startup diagnostics are built and logged on the init executor, away from the main thread
    // that initialLoad requires.
    threadPoolManager.initExecutor.execute {
      val appInfo = context.getString(R.string.app_name) +
          " v." +
          packageInfo.versionName +
          " (" +
          PackageInfoCompat.getLongVersionCode(packageInfo) +
          "), running on \"" +
          Build.MANUFACTURER +
          " " +
          Build.MODEL +
          "\", Api-level " +
          Build.VERSION.SDK_INT +
          " (Android " +
          Build.VERSION.RELEASE +
          ")"
      val displayMetrics = context.resources.displayMetrics
      val densityDpi = displayMetrics.densityDpi
      val displayMetricsText =
        "displayMetrics = " +
            displayMetrics +
            ", "
      val densityDpiText =
        "densityDpi = " +
            densityDpi +
            ", "
      // Screen width in density-independent pixels; for example, 1080 px at density 2.75 gives
      // about 392.7.
      val densityQualifierText = "densityQualifier = " + displayMetrics.widthPixels / displayMetrics.density
      val metricsText = displayMetricsText + densityDpiText + densityQualifierText
      val startMessage = "Starting new MainActivity\n" + appInfo + "\n" + metricsText + "\n"
      val fullMessage = "====================================================================\n\n" + startMessage
      val logsSize = logsManager.logsSize

      // Turns the log folder size in bytes into a short, locale-aware size string.
      val logsSizeText = Formatter.formatShortFileSize(context, logsSize)
      Logger.tag("MainScreenViewModel").debug(fullMessage)
      Logger.tag("MainScreenViewModel").debug("Log folder size: $logsSizeText")
    }

    // In developer mode, a test notification opens MainActivity with the developer settings screen
    // attached as an extra.
    if (AuthRepository.isDeveloperMode()) {
      val notificationIntent = Intent(context, MainActivity::class.java)
      val screen = Screens.developerSettingsScreen()
      NotificationHelper.showTestNotification(
        context,
        "Открыть настройки разработчика",
        NotificationHelper.addScreenExtra(notificationIntent, screen),
      )
    }
  }

  fun loginByOtlCode(code: String) {
    Logger.tag("MainScreenViewModel").debug("loginByOtlCode() called")
    // The code is exchanged for an auth response, and its login and access token are then saved.
    // firstOrError keeps only the first item of the save stream and turns an empty stream into an
    // error. A failure at either stage ends in an error side effect.
    addDisposable(
      authRepository
        .authenticateWithCode(code)
        .flatMap { authResponse ->
          Logger.tag("MainScreenViewModel").debug("loginByOtlCode() auth response received")
          return@flatMap authRepository.saveAuthExternal(authResponse.login, authResponse.accessToken).firstOrError()
        }
        .ioToMain()
        .subscribeBy(
          onError = { e ->
            MainThreadChecker.checkOnMainThread()
            Logger.tag("MainScreenViewModel").error(e, "loginByOtlCode failed")
            sideEffects.tryEmit(
              ErrorSideEffect("Не удалось войти, обратитесь в поддержку")
            )
          },
          onSuccess = LoginByOtlCodeSuccessLogger,
        )
    )
  }

  /**
   * State and view state are the same type, so the mapping is the identity.
   */
  override fun MainScreenUiState.toViewState(): MainScreenUiState = this

  fun onActivityResult2(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    Logger.tag("MainScreenViewModel").debug(
      "onActivityResult() called with: requestCode = %s, resultCode = %s, data = %s",
      requestCode,
      resultCode,
      data,
    )
    // Every result is forwarded unfiltered; the repository decides what to do with it.
    googlePayRepository.onActivityResult(requestCode, resultCode, data)
  }

  override fun dispose() {
    // Unregistered before super.dispose(), so the bus no longer calls into this view model once it
    // is torn down.
    simpleBus.unregister(onEventReceivedListener)
    super.dispose()
  }

  private fun checkIfNeedToLogout() {
    Logger.tag("MainScreenViewModel").debug("checkIfNeedToLogout() called")
    val login = userSettingsPreferences.login
    val password = userSettingsPreferences.password
    val authTokenEncrypted = userSettingsPreferences.authTokenEncrypted
    // Example: login and password are stored but no encrypted token is, which gives a local
    // logout; if either credential is empty, nothing happens.
    if (login.isNotEmpty() && password.isNotEmpty() && authTokenEncrypted.isEmpty()) {
      authRepository.logoutLocal()
    }
  }

  private fun fetchFirebaseRemoteConfig() {
    // Each call creates a new single-thread executor to run the completion listener.
    firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(
      Executors.newSingleThreadExecutor()
    ) { task ->
      if (task.isSuccessful) {
        // The Boolean from fetchAndActivate; it is true when the fetched values were activated.
        val updated = task.result
        Logger.tag("MainScreenViewModel").debug(
          "fetchFirebaseRemoteConfig success, Config params updated: %s",
          updated,
        )
      } else {
        Logger.tag("MainScreenViewModel").error(task.exception, "fetchFirebaseRemoteConfig failed")
      }
    }
  }

  private fun onLogout() {
    Logger.tag("MainScreenViewModel").debug("onLogout")
    // Bottom navigation is told to update at once, before the caches are cleared.
    setState(currentState.copy(updateBottomNavigation = Event.create()))
    // The four clears are merged, so they run together and the first error ends the merge. On
    // success or failure, navigation returns to the root screen, as Cicerone's backTo does with
    // null.
    addDisposable(
      Completable
        .mergeArray(
          myOrdersCacheDao.clearAll(),
          shoppingCartModel.clearAllCarts(),
          userAddressCacheDao.clearAll(),
          Completable.fromAction { userSettingsPreferences.clear() },
        )
        .ioToMain()
        .subscribeBy(
          onError = { e ->
            Logger.tag("MainScreenViewModel").error(e, "onLogout: failed")
            router.backTo(null)
          },
          onComplete = {
            Logger.tag("MainScreenViewModel").debug("onLogout: success")
            router.backTo(null)
          },
        )
    )
  }

  /**
   * Results are only logged and no state is set here; it is called from init for a logged-in user
   * and on each balance-refresh bus event.
   */
  private fun refreshBalance() {
    addDisposable(
      authRepository
        .requestCurrentUser()
        .subscribeBy(
          onError = RefreshBalanceErrorLogger,
          onNext = RefreshBalanceSuccessLogger,
        )
    )
  }

  private fun updatePermissionState() {
    // noinspection NewApi
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      setState(currentState.copy(requestNotificationsPermission = Event.create()))
    }
  }

  companion object
}
