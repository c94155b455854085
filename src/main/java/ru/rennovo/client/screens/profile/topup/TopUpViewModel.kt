/*
 * Runs the balance top-up screen: it loads the current user, builds a list with an amount field
 * and payment-card rows, and charges the entered sum to a saved card or a new card. loadData must
 * run first, because it reads the fragment arguments and preselects a card. buildAdapter then
 * turns the mutable fields selectedCardId and topUpSum into adapterData. onAction changes those
 * two fields, and topUp chooses the payment path from selectedCardId. The loading flag is set for
 * each request and cleared in the success and error handlers, which then open the first or second
 * step of the completion navigator.
 */
package ru.rennovo.client.screens.profile.topup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import io.reactivex.rxjava3.kotlin.subscribeBy

import java.math.BigDecimal

import app.analytics2.AnalyticsTracker
import androidx.core.content.ContextCompat
import logging.Logger
import com.github.terrakok.cicerone.Router
import adapter.ActionHandler
import adapter.AdapterItem
import mainthread.MainThreadChecker
import mvi.StateViewModel

import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.data.repositories.CardPaymentRepository
import ru.rennovo.client.extensions.toErrorSimple
import ru.rennovo.client.screens.order.common.PaymentModel
import ru.rennovo.client.screens.profile.common.PaymentProcessHelper
import ru.rennovo.client.screens.profile.common.ProfileCompleteNavigator
import ru.rennovo.client.screens.profile.topup.adapter.TopUpAdapter
import ru.rennovo.client.screens.profile.topup.adapter.delegates.TextInputAdapterItem
import ru.rennovo.client.screens.profile.topup.adapter.delegates.TopUpCardAdapterItem
import ru.rennovo.client.screens.profile.topup.adapter.delegates.TopUpCardHeaderAdapterItem
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.formatDecimal
import ru.rennovo.core.utils.ext.getDrawableOrThrow
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.core.utils.ext.ioToMain
import ru.rennovo.core.utils.ext.dpToPx

internal class TopUpViewModel(
        private val router: Router,
        private val context: Context,
        private val authRepository: AuthRepository,
        private val cardPaymentRepository: CardPaymentRepository,
        private val analyticsRepository: AnalyticsTracker,
        private val paymentCompleteHelper: ProfileCompleteNavigator,
        private val paymentProcessHelper: PaymentProcessHelper
) : StateViewModel<TopUpUiState, TopUpUiState>(),
        ActionHandler<TopUpAdapter.Action> {

    /**
     * This must be set before loadData reads it; otherwise the read throws
     * UninitializedPropertyAccessException.
     */
    @Arguments
    private lateinit var args: TopUpFragmentArgs

    // -1 stands for paying with a new card
    private var selectedCardId = -1L
    /**
     * Amount to charge. loadData seeds it from the arguments, and each non-blank amount input
     * replaces it.
     */
    private var topUpSum = BigDecimal.ZERO

    init {
        // The screen starts in the loading state until loadData's first user emission builds the
        // list.
        setState(TopUpUiState(loading = true))
    }

    private companion object

    /**
     * Appends a header, then one row per bound card of the current user, then the new-card row
     * with id -1. If there is no user or no cards, only the header and new-card row are added.
     * Exactly one row is selected when selectedCardId matches a bound card or is -1.
     */
    private fun addCardItems(adapterItems: MutableList<AdapterItem>) {
        adapterItems.add(TopUpCardHeaderAdapterItem)
        val cardColor = ColorDrawable(ContextCompat.getColor(context, R.color.round_background_light_color))
        authRepository.currentUser?.bindedCards?.forEach { card ->
            val cardImageRes = PaymentModel.getCardIconByType(card.cardType)
            val isSelected = selectedCardId == card.cardId
            val cardAdapterItem = TopUpCardAdapterItem(
                    cardId = card.cardId,
                    cardPan = card.cardPan,
                    cardImage = cardImageRes,
                    isSelected = isSelected,
                    background = cardColor,
                    paddingBottom = 4.dpToPx()
            )
            adapterItems.add(cardAdapterItem)
        }

        // This row reuses the -1 sentinel, so selecting it through onAction switches topUp to the
        // new-card path.
        val newCardAdapterItem = TopUpCardAdapterItem(
                cardId = -1,
                cardPan = context.getString(R.string.new_bank_card),
                cardImage = R.drawable.ic_add_bank_card,
                isSelected = selectedCardId == -1L,
                background = context.getDrawableOrThrow(R.drawable.ic_check),
                paddingBottom = 12.dpToPx()
        )
        adapterItems.add(newCardAdapterItem)
    }

    private fun addPaymentSumItem(adapterItems: MutableList<AdapterItem>) {
        // A zero or negative sum leaves the field empty instead of showing 0. For example, 250 is
        // shown through formatDecimal.
        val paymentSum = if (topUpSum > BigDecimal.ZERO) topUpSum.formatDecimal() else ""
        val adapterItem = TextInputAdapterItem(paymentSum)
        adapterItems.add(adapterItem)
    }

    /**
     * Rebuilds the whole list from scratch, with the sum field first and the cards after it. This
     * keeps the selection flags in step with selectedCardId after each change.
     */
    private fun buildAdapter() {
        Logger.tag("TopUpViewModel").debug("buildAdapter() called")
        val adapterItems = mutableListOf<AdapterItem>()

        addPaymentSumItem(adapterItems)
        addCardItems(adapterItems)

        setState(currentState.copy(adapterData = adapterItems))
    }

    /**
     * Used when loading the user fails. It shows a generic profile-load error rather than the
     * error's own text, and with exit = true it leaves the screen.
     */
    private fun finishWithMessage(exit: Boolean) {
        MainThreadChecker.checkOnMainThread()

        setState(currentState.copy(loading = false))

        stateChannel
                .tryEmit(ErrorSideEffect(context.getString(R.string.profile_load_error)))
        if (exit) {
            router.exit()
        }
    }

    /**
     * The message, or a generic fallback when it is null, is only sent to analytics. The user is
     * taken to the completion navigator's second step.
     */
    private fun showError(error: String?) {
        Logger.tag("TopUpViewModel").error("onError() called with: error = [%s]", error)
        val message = error ?: context.getString(R.string.unknown_error)
        analyticsRepository.trackErrorDescription(message)
        setState(currentState.copy(loading = false))
        paymentCompleteHelper.showSecondStep()
    }

    private fun onPaymentSucceed() {
        Logger.tag("TopUpViewModel").debug("onPaymentSucceed() called")
        analyticsRepository.trackTopUpSuccessful()
        setState(currentState.copy(loading = false))
        paymentCompleteHelper.showFirstStep()
    }


    /**
     * Creates a payment bound to the selected saved card. It then takes the third component of the
     * result as the order number and checks that payment, so success is reported only after the
     * check also succeeds.
     */
    private fun replenishWithSavedCard() {
        val observable = cardPaymentRepository
                .createPaymentForBinding(isSupplier = false, sum = topUpSum, bindingId = selectedCardId)
                .ioToMain()
                .flatMap { (_, _, orderNumber) ->
                    cardPaymentRepository.checkPayment(orderNumber).ioToMain()
                }
        addTo(
                observable.subscribeBy(
                        onError = { error -> showError(error.toErrorSimple().errorMessage) },
                        onSuccess = { onPaymentSucceed() }
                )
        )
    }

    /**
     * State and view state are the same type, so the state is passed through unchanged.
     */
    override fun TopUpUiState.toViewState(): TopUpUiState {
        return this
    }

    fun loadData() {
        topUpSum = args.topUpSum

        setState(currentState.copy(loading = true))

        // The result of this call is not used.
        authRepository.canUsePaymentSystem()
        val atLeastOneCard = authRepository.requestCurrentUser()
                .doOnNext {
                    it.bindedCards.firstOrNull()?.let { card -> selectedCardId = card.cardId }
                }

        addTo(
                atLeastOneCard
                        .ioToMain()
                        .subscribeBy(
                                onError = { t ->
                                    Logger.tag("TopUpViewModel")
                                            .exception(t, "observeCurrentUserChanges failed")
                                    finishWithMessage(true)
                                },
                                onNext = {
                                    Logger.tag("TopUpViewModel")
                                            .debug("observeCurrentUserChanges success")
                                    MainThreadChecker.checkOnMainThread()

                                    buildAdapter()
                                    setState(currentState.copy(loading = false))
                                }
                        )
        )
    }

    /**
     * For card selection, extra must hold "cardId", or requireNotNull throws.
     */
    override fun onAction(adapterItem: AdapterItem, action: TopUpAdapter.Action, extra: Bundle?) {
        Logger.tag("TopUpViewModel").debug(
                "onAdapterItemClicked() called with: adapterItem = %s, action = %s, extra = %s",
                adapterItem, action, extra
        )

        when (action) {
            TopUpAdapter.Action.ACTION_SELECT_CARD -> {
                selectedCardId = requireNotNull(extra).getLong("cardId")
                buildAdapter()
            }
            TopUpAdapter.Action.ACTION_INPUT -> {
                // Example: "150" sets topUpSum to 150 and enables input. A later blank string
                // disables input but leaves topUpSum at 150.
                val sumStr = extra?.getString("stringValue")
                if (!sumStr.isNullOrBlank()) {
                    topUpSum = sumStr.toBigDecimal()
                }
                setState(currentState.copy(inputEnabled = sumStr.isNullOrBlank().not()))
            }
        }
    }

    fun topUp() {
        // Zero or negative sums stop here with an error side effect and no request.
        if (topUpSum <= BigDecimal.ZERO) {
            stateChannel.tryEmit(ErrorSideEffect("Введите сумму пополнения"))
            return
        }

        setState(currentState.copy(loading = true))

        if (selectedCardId == -1L) {
            // The helper returns a disposable that is registered like the saved-card subscription.
            // Its error callback clears loading and then routes through showError.
            val pd = paymentProcessHelper.replenishWithNewCard(
                    topUpSum = topUpSum,
                    onSuccessCallback = { setState(currentState.copy(loading = false)) },
                    onErrorCallback = {
                        setState(currentState.copy(loading = false))
                        showError(it)
                    }
            )
            addTo(pd)
            return
        }
        replenishWithSavedCard()
    }
}
