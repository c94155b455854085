/*
 * Backs a developer settings screen: it publishes a list of adapter items that describe debug
 * tools, and it reacts to actions coming back from those items. Construction sets a loading state
 * and subscribes to the location repository, and every location emission rebuilds the full item
 * list and publishes it as a success result. Item actions arrive through onAction, which writes a
 * preference, navigates through the router or the profile complete navigator, or starts an Rx job
 * whose outcome is published as a message or error result. Server switching takes two steps: an
 * item action records the chosen server, and saveSelectedServer later persists it and restarts the
 * app.
 */
package ru.rennovo.client.screens.developer.main

import adapter.ActionHandler
import adapter.AdapterItem
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.format.Formatter
import app.logging.LogsManager
import haptics.VibrationHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import developer.DeveloperOptions
import mvi.StateViewModel
import com.github.terrakok.cicerone.Router
import ru.rennovo.client.data.repositories.LocationRepository
import ru.rennovo.client.extensions.toErrorSimple
import ru.rennovo.client.model.PushTestModel
import ru.rennovo.client.model.enums.ServerType
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.di.module.NavigationModule
import ru.rennovo.client.persistence.room.AppDatabase
import ru.rennovo.client.screens.common.complete.CommonCompleteUiState
import ru.rennovo.client.screens.common.complete2.CommonComplete2UiState
import ru.rennovo.client.screens.developer.main.adapter.DeveloperSettingsAdapter.AdapterAction
import ru.rennovo.client.screens.developer.main.adapter.delegates.ButtonsAdapterItem
import ru.rennovo.client.screens.developer.main.adapter.delegates.CommonAdapterItem
import ru.rennovo.client.screens.developer.main.adapter.delegates.LogsAdapterItem
import ru.rennovo.client.screens.developer.main.adapter.delegates.PushAdapterItem
import ru.rennovo.client.screens.developer.main.adapter.delegates.toLocationItem
import ru.rennovo.client.screens.profile.common.ProfileCompleteNavigator
import ru.rennovo.core.utils.ext.restartApp
import settings.CommonSettingsPreferences
import settings.DebugSettingsPreferences
import settings.UserSettingsPreferences
import ru.rennovo.core.utils.ext.ioToMain
import ru.rennovo.client.screens.developer.main.toViewState as mapToViewState
import ru.rennovo.client.R

/**
 * Results passed to setState are turned into view states by the toViewState override below, and
 * implementing ActionHandler lets item actions be routed to onAction.
 */
class DeveloperSettingsViewModel(
    private val context: Context,
    private val router: Router,
    private val vibrationManagerCompat: VibrationHelper,
    private val myLocationRepository: LocationRepository,
    private val pushTestModel: PushTestModel,
    private val debugSettingsPreferences: DebugSettingsPreferences,
    private val userSettingsPreferences: UserSettingsPreferences,
    private val commonSettingsPreferences: CommonSettingsPreferences,
    private val versionAdapterItemMapper: DeveloperOptions,
    private val logsManager: LogsManager,
    private val appDatabase: AppDatabase,
    private val handler: Handler,
    private val paymentCompleteHelper: ProfileCompleteNavigator
) : StateViewModel<DeveloperSettingsResult, DeveloperSettingsViewState>(), ActionHandler<AdapterAction> {

    companion object

    /**
     * Stays null until an ACTION_SELECT_SERVER action arrives, and only saveSelectedServer reads
     * it; it lives in memory only, so nothing is persisted before that call.
     */
    private var selectedServer: ServerType? = null

    init {
        // Loading is published before subscribing, so the view has a state even if the location
        // subject has not emitted yet.
        setState(DeveloperSettingsResult.Loading)
        // The emitted value itself is only logged, because buildItems reads the saved location
        // from the repository again. An error terminates this subscription with only a warning and
        // leaves the last published state in place.
        addTo(myLocationRepository.locationSubject
            .subscribeBy(
                onError = {
                    Logger.log.tag("DeveloperSettingsViewModel").warn(it, "myLocationModel failed")
                },
                onNext = {
                    Logger.log.tag("DeveloperSettingsViewModel").debug("myLocationModel: data=%s", it)
                    buildItems()
                }
            )
        )
    }

    /**
     * Extras carry the item's input under fixed keys: "serverUrl" for server selection,
     * "booleanValue" for checkboxes and "stringValue" for the push text.
     */
    override fun onAction(adapterItem: AdapterItem, action: AdapterAction, extra: Bundle?) {
        Logger.log.tag("DeveloperSettingsViewModel").debug(
            "onAdapterItemClicked() called with: adapterItem = %s, action = %s, extra = %s",
            adapterItem,
            action,
            extra
        )
        when (action) {
            AdapterAction.ACTION_CLEAR_LOCATION -> clearLocation()
            AdapterAction.ACTION_CLEAR_DB_CACHE -> clearDbCache()
            AdapterAction.ACTION_SEND_LOGS -> compressAndSendLogs()
            AdapterAction.ACTION_VIBRATE -> vibrationManagerCompat.vibrateDoubleClick()
            AdapterAction.ACTION_SEND_PUSH -> handlePushExtra(extra)
            AdapterAction.ACTION_OPEN_SUCCESS_SCREEN -> openSuccessScreen()
            AdapterAction.ACTION_OPEN_SUCCESS2_SCREEN -> openSuccess2Screen()
            // The exception is thrown synchronously out of onAction, into whatever code dispatched
            // the action.
            AdapterAction.ACTION_THROW_EXCEPTION -> throw IllegalStateException("Test exception")
            // Throws IllegalStateException when the bundle or its key is missing. selectServer
            // then throws IllegalArgumentException unless the string exactly equals a ServerType
            // constant name.
            AdapterAction.ACTION_SELECT_SERVER -> selectServer(checkNotNull(extra?.getString("serverUrl")))
            // In this branch and the next three checkbox branches, a null bundle falls back to
            // false, and Bundle.getBoolean also returns false for an absent key, so a checkbox
            // action without a value clears its setting.
            AdapterAction.ACTION_CHUCK_CHECKBOX -> debugSettingsPreferences.setChuckerEnabled(extra?.getBoolean("booleanValue") ?: false)
            AdapterAction.ACTION_PROBLEMS_BANNER_CHECKBOX -> userSettingsPreferences.setShowProblemsBanner(extra?.getBoolean("booleanValue") ?: false)
            AdapterAction.ACTION_ONBOARDING_CHECKBOX -> commonSettingsPreferences.setOnboardingShown(extra?.getBoolean("booleanValue") ?: false)
            AdapterAction.ACTION_SNACKBAR_CHECKBOX -> debugSettingsPreferences.setShowSnackbarOnEveryScreen(extra?.getBoolean("booleanValue") ?: false)
            AdapterAction.ACTION_OPEN_ERROR_SCREEN -> router.navigateTo(Screens.errorLayoutScreen())
            // Each of the four payment status buttons calls a different step of the navigator, and
            // all of them pass true.
            AdapterAction.ACTION_OPEN_TOP_UP_SUCCESS -> paymentCompleteHelper.showFirstStep(true)
            AdapterAction.ACTION_OPEN_TOP_UP_FAILED -> paymentCompleteHelper.showSecondStep(true)
            AdapterAction.ACTION_OPEN_CARD_BINDING_SUCCESS -> paymentCompleteHelper.showThirdStep(true)
            AdapterAction.ACTION_OPEN_CARD_BINDING_FAILED -> paymentCompleteHelper.showFourthStep(true)
            AdapterAction.ACTION_OPEN_FEATURE_TOGGLES -> router.navigateTo(Screens.featureToggleScreen())
            AdapterAction.ACTION_OPEN_NEW_AUTH_SCREEN -> router.navigateTo(Screens.authLoginNewScreen())
            AdapterAction.ACTION_OPEN_NEW_AUTH_SCREEN_LOGIN_PASS -> router.navigateTo(Screens.authLoginNewScreen())
            AdapterAction.ACTION_OPEN_NEW_AUTH_SCREEN_PHONE_NUMBER -> router.navigateTo(Screens.authPhoneNumberScreen())
            AdapterAction.ACTION_OPEN_NEW_AUTH_SCREEN_SCANNER -> router.navigateTo(Screens.loginScannerScreen())
            AdapterAction.ACTION_OPEN_NEW_AUTH_SCREEN_SMS_CODE -> router.navigateTo(Screens.authSmsCodeScreen())
            AdapterAction.ACTION_OPEN_NEW_AUTH_BLOCK_SCREEN_ORDERS -> router.navigateTo(Screens.authBlockScreenOrders())
            AdapterAction.ACTION_OPEN_NEW_AUTH_BLOCK_SCREEN_SCANNER -> router.navigateTo(Screens.authBlockScreenScanner())
            AdapterAction.ACTION_OPEN_NEW_AUTH_BLOCK_SCREEN_PROFILE -> router.navigateTo(Screens.authBlockScreenProfile())
        }
    }

    /**
     * The top-level mapper is imported under an alias because this member extension has the same
     * name; calling toViewState here would resolve to the member and recurse.
     */
    override fun DeveloperSettingsResult.toViewState(): DeveloperSettingsViewState =
        mapToViewState()

    /**
     * Builds every item from scratch on each call, reading the current saved location, log size
     * and vibrator capabilities, so a rebuild reflects changes made since the last one.
     */
    private fun buildItems() {
        val appVersion = versionAdapterItemMapper.createVersionItem()
        val locationItem = myLocationRepository.loadSavedLocation().toLocationItem()
        // formatShortFileSize turns the byte count into a short readable size, for example
        // 1,500,000 bytes into roughly "1.5 MB", with units and separators depending on platform
        // version and locale.
        val logsSizeStr = Formatter.formatShortFileSize(context, logsManager.logsSize)
        val sendLogsItem = LogsAdapterItem("Размер логов: $logsSizeStr")
        val vibrationItem = createVibrationItem()
        val openSuccessScreenItem = CommonAdapterItem(
            "Экран успешной отправки",
            "Открыть",
            true,
            AdapterAction.ACTION_OPEN_SUCCESS_SCREEN
        )
        val openSuccessScreenItem2 = CommonAdapterItem(
            "Экран успешной отправки 2",
            "Открыть",
            true,
            AdapterAction.ACTION_OPEN_SUCCESS2_SCREEN
        )
        val openErrorScreenItem = CommonAdapterItem(
            "Экран ошибки",
            "Открыть",
            true,
            AdapterAction.ACTION_OPEN_ERROR_SCREEN
        )
        // Each ButtonConfig carries a label, an enabled flag and the action sent back to onAction
        // when that button is pressed.
        val paymentCompleteButtonsItem = ButtonsAdapterItem(
            "Экраны статусов оплаты",
            listOf(
                ButtonsAdapterItem.ButtonConfig("Пополнение: успех", true, AdapterAction.ACTION_OPEN_TOP_UP_SUCCESS),
                ButtonsAdapterItem.ButtonConfig("Пополнение: ошибка", true, AdapterAction.ACTION_OPEN_TOP_UP_FAILED),
                ButtonsAdapterItem.ButtonConfig("Привязка: успех", true, AdapterAction.ACTION_OPEN_CARD_BINDING_SUCCESS),
                ButtonsAdapterItem.ButtonConfig("Привязка: ошибка", true, AdapterAction.ACTION_OPEN_CARD_BINDING_FAILED)
            )
        )
        val newAuthItem = ButtonsAdapterItem(
            "Экраны новой авторизации",
            listOf(
                ButtonsAdapterItem.ButtonConfig("Авторизация: логин/пароль", true, AdapterAction.ACTION_OPEN_NEW_AUTH_SCREEN_LOGIN_PASS),
                ButtonsAdapterItem.ButtonConfig("Авторизация: телефон", true, AdapterAction.ACTION_OPEN_NEW_AUTH_SCREEN_PHONE_NUMBER),
                ButtonsAdapterItem.ButtonConfig("Авторизация: сканер", true, AdapterAction.ACTION_OPEN_NEW_AUTH_SCREEN_SCANNER),
                ButtonsAdapterItem.ButtonConfig("Авторизация: код из смс", true, AdapterAction.ACTION_OPEN_NEW_AUTH_SCREEN_SMS_CODE)
            )
        )
        val authBlockItem = ButtonsAdapterItem(
            "Блок-скрины авторизации",
            listOf(
                ButtonsAdapterItem.ButtonConfig("Заказы", true, AdapterAction.ACTION_OPEN_NEW_AUTH_BLOCK_SCREEN_ORDERS),
                ButtonsAdapterItem.ButtonConfig("Сканер", true, AdapterAction.ACTION_OPEN_NEW_AUTH_BLOCK_SCREEN_SCANNER),
                ButtonsAdapterItem.ButtonConfig("Профиль", true, AdapterAction.ACTION_OPEN_NEW_AUTH_BLOCK_SCREEN_PROFILE),
                ButtonsAdapterItem.ButtonConfig("Профиль", true, AdapterAction.ACTION_OPEN_NEW_AUTH_BLOCK_SCREEN_PROFILE)
            )
        )
        val clearDbCache = createClearDbCacheItem()
        val featureToggleItem = CommonAdapterItem(
            "Настройки Feature toggle",
            "Открыть",
            true,
            AdapterAction.ACTION_OPEN_FEATURE_TOGGLES
        )

        // The list order is the display order, and PushAdapterItem is added as it is rather than
        // constructed, so every build reuses the same instance.
        val items = listOf(
            appVersion,
            featureToggleItem,
            sendLogsItem,
            locationItem,
            clearDbCache,
            vibrationItem,
            openSuccessScreenItem,
            openSuccessScreenItem2,
            openErrorScreenItem,
            paymentCompleteButtonsItem,
            newAuthItem,
            authBlockItem,
            PushAdapterItem
        )
        // Replaces any earlier Loading, Error or message state with the fresh list.
        setState(DeveloperSettingsResult.Success(items))
    }

    private fun clearDbCache() {
        // mergeArray subscribes to all four clear operations at once and completes only after
        // every one of them completes; the first error terminates the merged Completable and goes
        // to onError.
        val action = Completable.mergeArray(
            appDatabase.cuisineDao().clearAll(),
            appDatabase.pagedItemDao().clearAll(),
            appDatabase.tagDao().clearAll(),
            appDatabase.filteredItemDao().clearAll()
        )
        // The callbacks run after ioToMain, and either outcome replaces the current state with a
        // message or an error result rather than rebuilding the item list.
        addTo(
            action
                .ioToMain()
                .subscribeBy(
                    onError = {
                        Logger.log.tag("DeveloperSettingsViewModel").error(it, "clearDbCache failed")
                        setState(DeveloperSettingsResult.Error("Ошибка очистки БД"))
                    },
                    onComplete = {
                        setState(DeveloperSettingsResult.SuccessWithMessage("Успешно выполнено"))
                    }
                )
        )
    }

    /**
     * Vibrates first as click feedback, then clears the stored location synchronously and reports
     * success without waiting for any result from the repository.
     */
    private fun clearLocation() {
        vibrationManagerCompat.vibrateDoubleClick()
        myLocationRepository.saveLocation(null)
        setState(DeveloperSettingsResult.SuccessWithMessage("Успешно удалено местоположение"))
    }

    private fun compressAndSendLogs(): Boolean {
        vibrationManagerCompat.vibrateDoubleClick()
        // The lambda is the only outcome handled here, and it publishes an error; posting through
        // handler makes setState run on the handler's thread instead of the thread that sendLogs
        // invokes it on.
        logsManager.sendLogs {
            handler.post { setState(DeveloperSettingsResult.Error("Не удалось сжать логи")) }
        }
        return true
    }

    private fun createClearDbCacheItem(): CommonAdapterItem {
        return CommonAdapterItem(
            "Очистка кэша БД",
            "Очистить",
            true,
            AdapterAction.ACTION_CLEAR_DB_CACHE
        )
    }

    /**
     * The button's enabled flag follows hasVibrator, so on a device with no vibrator the item
     * still shows the capability line but its button is disabled.
     */
    private fun createVibrationItem(): AdapterItem {
        val hasVibration = vibrationManagerCompat.hasVibrator()
        val hasAmplitudeControl = vibrationManagerCompat.hasAmplitudeControl()
        val isHapticEnabled = vibrationManagerCompat.isHapticFeedbackEnabled()
        // For example, a device with a vibrator, no amplitude control and haptic feedback on
        // yields "есть", "обычная" and "да" in the three slots.
        val message = String.format(
            "Вибрация: %s, тип: %s, включена: %s",
            if (hasVibration) "есть" else "нет",
            if (hasAmplitudeControl) "haptic" else "обычная",
            if (isHapticEnabled) "да" else "нет"
        )
        Logger.log.tag("DeveloperSettingsViewModel").debug(
            "addVibration: hasVibration=%s, hasAmplitudeControl=%s, isSystemHapticEnabled=%s",
            hasVibration,
            hasAmplitudeControl,
            isHapticEnabled
        )
        return CommonAdapterItem(
            message,
            "Вибрировать",
            hasVibration,
            AdapterAction.ACTION_VIBRATE
        )
    }

    private fun handlePushExtra(extra: Bundle?) {
        // A null bundle or a missing key sends an empty message rather than skipping the request.
        val pushMessage = extra?.getString("stringValue") ?: ""
        sendPush(pushMessage)
    }

    /**
     * The router is cast to NavigationModule.RouterWrapper, so this throws ClassCastException if
     * the injected Router is any other implementation; the screen gets a fixed sample UI state
     * with a development drawable.
     */
    private fun openSuccess2Screen() {
        (router as NavigationModule.RouterWrapper).navigateTo(
            Screens.commonComplete2Screen(
                CommonComplete2UiState(
                    R.drawable.ic_complete2_dev,
                    "Заказ!",
                    "Это заголовок окна!",
                    "Здесь сообщение мелким шрифтом. Интересно, а сколько же здесь строк? По идее, должно быть много. Я не ограничивал количество",
                    "На главную"
                )
            )
        )
    }

    /**
     * Has the same cast requirement as openSuccess2Screen, but this variant builds a
     * CommonCompleteUiState, which here takes one text fewer.
     */
    private fun openSuccessScreen() {
        (router as NavigationModule.RouterWrapper).navigateTo(
            Screens.commonCompleteScreen(
                CommonCompleteUiState(
                    R.drawable.ic_complete_dev,
                    "Это заголовок окна!",
                    "Здесь сообщение мелким шрифтом. Интересно, а сколько же здесь строк? По идее, должно быть много. Я не ограничивал количество",
                    "Закрыть"
                )
            )
        )
    }

    private fun selectServer(server: String) {
        // Only records the choice; no preference changes and no restart happen until
        // saveSelectedServer is called.
        selectedServer = ServerType.valueOf(server)
    }

    /**
     * Must follow a successful server selection, because the non-null assertion throws
     * NullPointerException while selectedServer is still null; it stores the enum name and then
     * restarts the app through restartApp.
     */
    fun saveSelectedServer() {
        debugSettingsPreferences.setServerType(selectedServer!!.name)
        context.restartApp()
    }

    /**
     * The success value of sendPushTest is ignored. On failure, the throwable is mapped by
     * toErrorSimple and its errorMessage is shown as an error result.
     */
    private fun sendPush(pushMessage: String?) {
        addTo(
            pushTestModel.sendPushTest(pushMessage ?: "")
                .ioToMain()
                .subscribeBy(
                    onError = { throwable ->
                        val error = throwable.toErrorSimple()
                        setState(DeveloperSettingsResult.Error(error.errorMessage))
                    },
                    onSuccess = {
                        setState(DeveloperSettingsResult.SuccessWithMessage("Успешно отправлено"))
                    }
                )
        )
    }
}
