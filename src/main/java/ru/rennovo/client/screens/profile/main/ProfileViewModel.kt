/*
 * Drives the profile screen: it loads the current user and the invite URL, builds an ordered list
 * of adapter items inside ProfileUiState, and handles item actions by navigating, tracking
 * analytics or emitting side effects on stateChannel. Loading starts in init and runs again on
 * refresh or after a post payment change. requestScreenData stores fetched values in a private
 * DataHolder and calls buildAdapter on every user emission. buildAdapter reads the cached user
 * from AuthRepository, so items appear only once the repository holds a user. Choosing a card for
 * auto pay goes through the select card screen, and the choice returns through a lazy
 * ResultReceiver that enables post payment.
 */
package ru.rennovo.client.screens.profile.main

import adapter.ActionHandler
import adapter.AdapterItem
import app.analytics2.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.logging.LogsManager
import mvi.StateViewModel
import com.github.terrakok.cicerone.Router
import app.rx.plusAssign
import strings.TextBuilder
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.data.repositories.PostPaymentRepository
import ru.rennovo.client.extensions.toErrorComplex
import ru.rennovo.client.model.dto.UserResponse
import ru.rennovo.client.model.dto.availableBalance
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.network.Api
import ru.rennovo.client.screens.order.common.PaymentModel
import ru.rennovo.client.screens.profile.common.selectcard.CommonSelectCardScreenMode
import ru.rennovo.client.screens.profile.main.adapter.ProfileAdapter
import ru.rennovo.client.screens.profile.main.adapter.delegates.ActionWidgetsAdapterItem
import ru.rennovo.client.screens.profile.main.adapter.delegates.AppVersionAdapterItem
import ru.rennovo.client.screens.profile.main.adapter.delegates.AutoPayActiveAdapterItem
import ru.rennovo.client.screens.profile.main.adapter.delegates.AutoPayBannerAdapterItem
import ru.rennovo.client.screens.profile.main.adapter.delegates.InfoHeaderAdapterItem
import ru.rennovo.client.screens.profile.main.adapter.delegates.SettingsAdapterItem
import ru.rennovo.client.screens.profile.main.adapter.delegates.SettingsHeaderAdapterItem
import ru.rennovo.core.utils.ext.formatCurrency
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.core.utils.ext.shareText
import ru.rennovo.core.utils.ext.ioToMain

class ProfileViewModel(
    private val context: Context,
    private val router: Router,
    private val api: Api,
    private val authRepository: AuthRepository,
    private val analyticsRepository: AnalyticsTracker,
    private val logsManager: LogsManager,
    private val postPaymentRepository: PostPaymentRepository,
) : StateViewModel<ProfileUiState, ProfileUiState>(), ActionHandler<ProfileAdapter.Action> {

    /**
     * Holds only the screen data request. requestScreenData clears it before subscribing again, so
     * a refresh never leaves two loads running, and dispose clears it too.
     */
    private val screenDisposables = CompositeDisposable()

    /**
     * Mutable store shared by the request chain and the item builders. url stays empty until the
     * invite request succeeds, so the invite flag and the shared text depend on that load having
     * finished.
     */
    private val dataHolder = DataHolder()

    /**
     * Created once, on first use, and handed to the select card screen in select mode so that a
     * card choice comes back here.
     */
    private val resultReceiver by lazyNone {
        object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                super.onReceiveResult(resultCode, resultData)
                Logger.tag(TAG).debug("onReceiveResult() called with: resultCode = %s, resultData = %s", resultCode, resultData)
                when (resultCode) {
                    // result code 3 carries the id of the card picked for post payment
                    3 -> {
                        enablePostPayment(resultData.getLong("resultValue"))
                    }
                }
            }
        }
    }

    /**
     * Always ends with buildAdapter. If AuthRepository already caches a user, items show at once.
     * Otherwise buildAdapter returns early, and the loading state set here stays until a load
     * finishes.
     */
    init {
        setState(ProfileUiState(loading = true))
        if (!authRepository.isAuthorized()) {
            stateChannel.tryEmit(ErrorMessage(context.getString(R.string.missed_token)))
            router.exit()
        } else {
            requestScreenData()
        }
        buildAdapter()
    }

    /**
     * The stored state is already the view state, so it is returned unchanged.
     */
    override fun ProfileUiState.toViewState(): ProfileUiState = this

    override fun onAction(adapterItem: AdapterItem, action: ProfileAdapter.Action, extra: Bundle?) {
        Logger.tag(TAG).debug("onAdapterItemClicked() called with: adapterItem = %s, action = %s, extra = %s", adapterItem, action, extra)
        when (action) {
            ProfileAdapter.Action.ACTION_OPEN_SETTINGS -> router.navigateTo(Screens.profileSettingsScreen())
            // Opens the screen in view mode with no receiver, so no card choice comes back from
            // it.
            ProfileAdapter.Action.ACTION_OPEN_PAYMENT_METHODS -> router.navigateTo(
                Screens.commonSelectCardScreen(0L, CommonSelectCardScreenMode.MODE_VIEW, null)
            )
            ProfileAdapter.Action.ACTION_OPEN_SUPPORT -> router.navigateTo(Screens.feedbackMainScreen())
            ProfileAdapter.Action.ACTION_OPEN_DEVELOPER_SETTINGS -> router.navigateTo(Screens.developerSettingsScreen())
            ProfileAdapter.Action.ACTION_TOP_UP -> {
                analyticsRepository.trackTopUpFromPa()
                router.navigateTo(Screens.topUpScreen())
            }
            ProfileAdapter.Action.ACTION_PAY_QR -> stateChannel.tryEmit(ErrorSideEffect)
            ProfileAdapter.Action.ACTION_OPERATIONS -> {
                analyticsRepository.trackTransactionsPa()
                router.navigateTo(Screens.operationsScreen())
            }
            ProfileAdapter.Action.ACTION_AUTO_PAY_BIND_CARD -> bindCardForAutoPay()
            ProfileAdapter.Action.ACTION_AUTO_PAY_SHOW_CARD -> {
                // Only an AutoPayActiveAdapterItem may send this action, because the cast throws
                // for any other item. Its card fields feed the dialog side effect.
                val item = adapterItem as AutoPayActiveAdapterItem
                stateChannel.tryEmit(ShowAutoPayDialog(item.cardId, item.cardPan, item.cardImage))
            }
            ProfileAdapter.Action.ACTION_AUTO_PAY_SHOW_INFO -> stateChannel.tryEmit(ShowAutoPayInfoDialog)
            // Shares dataHolder.url, which is empty until requestScreenData has loaded the invite
            // link.
            ProfileAdapter.Action.ACTION_INVITE_FRIEND -> context.shareText(dataHolder.url)
            // The lambda handed to sendLogs emits the no-logs text as an error message whenever
            // sendLogs invokes it.
            ProfileAdapter.Action.ACTION_SHARE_LOGS -> logsManager.sendLogs {
                stateChannel.tryEmit(ErrorMessage(context.getString(R.string.logs_manager_no_logs_available)))
            }
        }
    }

    fun refresh() = requestScreenData()

    /**
     * Passes 0 as the card id into the same select card flow that openCommonSelectCard uses.
     */
    fun bindCardForAutoPay() {
        Logger.tag(TAG).debug("bindCardForAutoPay() called")
        openCommonSelectCard(cardId = 0)
    }

    /**
     * Opens the screen in select mode with resultReceiver attached. A pick returns result code 3
     * with the card id, which leads to enablePostPayment.
     */
    fun openCommonSelectCard(cardId: Long) {
        router.navigateTo(
            Screens.commonSelectCardScreen(
                cardId,
                CommonSelectCardScreenMode.MODE_SELECT,
                resultReceiver
            )
        )
    }

    /**
     * On success it reloads the screen so the auto pay item is rebuilt from fresh user data. On
     * failure it emits the error text as an ErrorMessage and leaves the list as it is.
     */
    fun disablePostPayment() {
        Logger.tag(TAG).debug("disablePostPayment() called")

        addTo(postPaymentRepository.disablePostPayment()
            .subscribeBy(
                onError = { stateChannel.tryEmit(ErrorMessage(it.toErrorComplex().message)) },
                onSuccess = { requestScreenData() }
            )
        )
    }


    /**
     * Cancels a running screen load before the base class disposes the rest.
     */
    override fun dispose() {
        screenDisposables.clear()
        super.dispose()
    }

    /**
     * Set to true here, because buildAdapter can produce a state equal to the current one when the
     * user stream emits unchanged data.
     */
    override val canPostDuplicateState: Boolean = true

    /**
     * Builds the items in a fixed order: balance header, action widgets, auto pay item, settings
     * block, version line. If no user is cached it returns without touching state, so loading
     * keeps its current value. Otherwise it clears loading and the error layout and replaces the
     * whole list.
     */
    private fun buildAdapter() {
        Logger.tag(TAG).debug("buildAdapter() called")
        val user = authRepository.currentUser ?: return
        val adapterData: MutableList<AdapterItem> = mutableListOf()
        addBalanceItem(adapterData, user)
        addPaymentItems(adapterData, user)
        addCardItems(adapterData, user)
        addSettingsItems(adapterData, user)
        addVersionItem(adapterData)

        setState(
            state.copy(
                loading = false,
                showErrorLayout = false,
                toolbarTitle = createToolbarTitle(user),
                adapterData = adapterData
            )
        )
    }

    private fun addVersionItem(adapterData: MutableList<AdapterItem>) {
        // Fills the resource version template with fixed arguments.
        val versionItem = AppVersionAdapterItem(context.getString(R.string.app_version_format, "2.86.1", 2294))
        adapterData.add(versionItem)
    }

    /**
     * The header, settings and support items are always added. Payment methods are added only when
     * canUsePaymentSystem is true, and developer settings only in developer mode. For example, a
     * user without payment system access, outside developer mode, gets three items: header,
     * settings and support. The header flag is true only when the invite url is non-blank.
     */
    private fun addSettingsItems(
        adapterData: MutableList<AdapterItem>,
        user: UserResponse
    ) {
        val referralProgramUrl = dataHolder.url
        val canUsePaymentSystem = user.canUsePaymentSystem

        val headerItem = SettingsHeaderAdapterItem(
            context.getString(R.string.profile_screen_categories_header_title),
            referralProgramUrl.isNotBlank(),
        )
        adapterData.add(headerItem)
        val settingsItem = SettingsAdapterItem(
            ProfileAdapter.Action.ACTION_OPEN_SETTINGS,
            context.getString(R.string.profile_screen_app_settings_item_title),
            R.drawable.ic_user_settings,
        )
        adapterData.add(settingsItem)
        if (canUsePaymentSystem) {
            val paymentMethodsItem = SettingsAdapterItem(
                ProfileAdapter.Action.ACTION_OPEN_PAYMENT_METHODS,
                context.getString(R.string.profile_screen_payment_methods_item_title),
                R.drawable.ic_payment_methods,
            )
            adapterData.add(paymentMethodsItem)
        }
        val supportItem = SettingsAdapterItem(
            ProfileAdapter.Action.ACTION_OPEN_SUPPORT,
            context.getString(R.string.profile_screen_support_item_title),
            R.drawable.ic_support,
        )
        adapterData.add(supportItem)
        if (AuthRepository.isDeveloperMode()) {
            val developerSettingsItem = SettingsAdapterItem(
                ProfileAdapter.Action.ACTION_OPEN_DEVELOPER_SETTINGS,
                context.getString(R.string.profile_screen_developers_settings_item_title),
                R.drawable.ic_developer_settings,
            )
            adapterData.add(developerSettingsItem)
        }
    }

    /**
     * Adds a single widget item that carries the user's payment system and QR code permission
     * flags.
     */
    private fun addPaymentItems(adapterData: MutableList<AdapterItem>, user: UserResponse) {
        val canUsePaymentSystem = user.canUsePaymentSystem
        val canUseQrCode = user.canUseQrCodePayment
        val actionItem = ActionWidgetsAdapterItem(canUsePaymentSystem, canUseQrCode)
        adapterData.add(actionItem)
    }

    private fun addBalanceItem(adapterData: MutableList<AdapterItem>, user: UserResponse) {
        // An empty obedCard gives the plain account title. Otherwise the title template is filled
        // with obedCard. The balance text comes from availableBalance through formatCurrency.
        val accountText = if (user.obedCard.isEmpty()) {
            context.getString(R.string.profile_screen_account_title)
        } else {
            context.getString(R.string.profile_screen_account_title_with_number, user.obedCard)
        }
        val balanceItem = InfoHeaderAdapterItem(accountText, user.availableBalance.formatCurrency())
        adapterData.add(balanceItem)
    }

    /**
     * Adds at most one item, and nothing when canUsePostPayment is false. Otherwise the first
     * bound card with postPayment set becomes an AutoPayActiveAdapterItem. With cards A
     * (postPayment false) and B (true), that is B. With no such card, the banner object is added
     * instead.
     */
    private fun addCardItems(adapterData: MutableList<AdapterItem>, user: UserResponse) {
        val canUsePostPayment = user.canUsePostPayment
        val bindedCard = user.bindedCards.firstOrNull { card -> card.postPayment }
        if (canUsePostPayment) {
            if (bindedCard != null) {
                val activeCard = AutoPayActiveAdapterItem(
                    cardId = bindedCard.cardId,
                    cardPan = bindedCard.cardPan,
                    cardImage = PaymentModel.getCardIconByType(bindedCard.cardType),
                )
                adapterData.add(activeCard)
            } else {
                adapterData.add(AutoPayBannerAdapterItem)
            }
        }
    }

    /**
     * Marks loading and drops any previous chain. It then fetches the user and stores it, fetches
     * the invite url on the io-to-main schedulers and stores it, and switches to observing the
     * current user. Each observed user is stored and triggers buildAdapter, so later changes to
     * the cached user rebuild the list while this subscription lives. Any error in the chain shows
     * the error layout with an empty toolbar title.
     */
    private fun requestScreenData() {
        Logger.tag(TAG).debug("requestScreenData() called")
        setState(state.copy(loading = true, showErrorLayout = false))
        screenDisposables.clear()
        screenDisposables += authRepository.requestCurrentUser()
            .doOnNext { dataHolder.userResponse = it }
            .flatMapSingle { api.inviteUrl().ioToMain() }
            .map { dataHolder.url = it.url }
            .flatMap { authRepository.observeCurrentUser() }
            .map {
                dataHolder.userResponse = it
                dataHolder
            }
            .subscribeBy(
                onError = {
                    Logger.tag(TAG).error(it, "requestScreenData failed")
                    setState(state.copy(loading = false, showErrorLayout = true, toolbarTitle = ""))
                },
                onNext = {
                    Logger.tag(TAG).debug("requestScreenData: d=%s", it)
                    buildAdapter()
                }
            )
    }

    /**
     * Sends the chosen card id together with the cached user's phone, which is null when no user
     * is cached. Success reloads the screen, and failure emits the error message.
     */
    private fun enablePostPayment(cardId: Long) {
        Logger.tag(TAG).debug("enablePostPayment() called")
        val user = authRepository.currentUser

        addTo(postPaymentRepository.enablePostPayment2(cardId, user?.phone)
            .subscribeBy(
                onError = { stateChannel.tryEmit(ErrorMessage(it.toErrorComplex().message)) },
                onSuccess = { requestScreenData() }
            ))
    }

    private fun createToolbarTitle(userResponse: UserResponse): String {
        Logger.tag(TAG).debug("createToolbarTitle() called with: userResponse = %s", userResponse)
        // Falls back to AuthRepository.displayName() only when both names are blank. Otherwise
        // both parts go through TextBuilder with a space separator, and the result is asserted
        // non-null.
        if (userResponse.firstName.isBlank() && userResponse.lastName.isBlank()) return AuthRepository.displayName()
        return TextBuilder.create()
            .append(userResponse.firstName, " ")
            .append(userResponse.lastName, " ")
            .build()!!
    }

    private data class DataHolder(
        var url: String = "",
        var userResponse: UserResponse? = null,
    )

    companion object {
        private const val TAG = "ProfileViewModel"
    }
}
