/*
 * Drives the checkout payment-method picker. It turns the payment options from the screen
 * arguments into list rows and tracks which card is chosen and whether the personal account
 * balance is chosen. It publishes both through CheckoutSelectPaymentUiState. loadPaymentMethods
 * must run after the arguments are bound, and it seeds the choice from args.selectedId. Each
 * adapter action then changes selectedId or isPersonalAccountSelected, recomputes the select
 * button and rebuilds the whole list. onConfirmClick sends the chosen id back through the result
 * receiver and leaves the screen.
 */
package ru.rennovo.client.screens.order.checkout.payment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import adapter.ActionHandler
import adapter.AdapterItem
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import logging.Logger
import mvi.StateViewModel
import com.github.terrakok.cicerone.Router as AppRouter
import spans.RoundedBackgroundSpan
import java.math.BigDecimal
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.model.enums.Reference
import ru.rennovo.client.screens.order.checkout.payment.adapter.PaymentMethodAdapter
import ru.rennovo.client.screens.order.checkout.payment.adapter.delegates.ObedPaymentMethodAdapterItem
import ru.rennovo.client.screens.order.checkout.payment.adapter.delegates.PaymentMethodAdapterItem
import ru.rennovo.client.screens.order.common.SendOrderData
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.createTypefaceSpans
import ru.rennovo.core.utils.ext.dpToPx
import ru.rennovo.core.utils.ext.formatCurrency
import ru.rennovo.core.utils.ext.getDrawableOrThrow
import ru.rennovo.core.utils.ext.isDarkTheme
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.core.utils.ext.setSpans

/**
 * Экран выбора метода оплаты заказа
 */
class CheckoutSelectPaymentViewModel(
    private val context: Context,
    private val router: AppRouter,
    private val authRepository: AuthRepository,
) : StateViewModel<CheckoutSelectPaymentUiState, CheckoutSelectPaymentUiState>(),
    ActionHandler<PaymentMethodAdapter.Action> {

    /**
     * Bound from the fragment arguments; every method below reads it, so none may run before
     * binding.
     */
    @Arguments
    private lateinit var args: CheckoutSelectPaymentFragmentArgs

    /** id выбранного способа оплаты */
    private var selectedId: String? = null

    /** выбрана ли оплата с личного счета */
    private var isPersonalAccountSelected: Boolean = false

    /**
     * Order data the balance texts and split rules are computed from.
     */
    private val sendOrderData: SendOrderData by lazyNone {
        args.configuration.sendOrderData
    }

    /**
     * Decides in onAction whether choosing a card keeps the personal account choice.
     */
    private val splitPaymentEnabled: Boolean by lazyNone {
        sendOrderData.isSplitPaymentActive()
    }

    /**
     * False when there is no current user, which turns the balance row into the "not enough" case.
     */
    private val canUsePaymentSystem: Boolean by lazyNone {
        authRepository.currentUser?.canUsePaymentSystem ?: false
    }

    /**
     * The screen starts in loading until loadPaymentMethods finishes.
     */
    init {
        state = CheckoutSelectPaymentUiState(loading = true)
    }

    /**
     * UI state and view state are the same type, so the state is exposed unchanged.
     */
    override fun CheckoutSelectPaymentUiState.toViewState(): CheckoutSelectPaymentUiState = this

    /**
     * Rebuilds every row from scratch on each call from the current selectedId and
     * isPersonalAccountSelected. The result replaces adapterData, so callers only change those two
     * fields and call this.
     */
    private fun buildAdapter() {
        Logger.tag("CheckoutSelectPaymentViewModel").debug("buildAdapter() called")
        val adapterItems = mutableListOf<AdapterItem>()
        val selectedBackgroundDrawable = ColorDrawable(
            ContextCompat.getColor(context, R.color.c_FF235794),
        )
        val drawableOrderChecked =
            context.getDrawableOrThrow(R.drawable.vector_order_checked)
        val drawableOrderUnchecked =
            context.getDrawableOrThrow(R.drawable.vector_order_unchecked)
        // Reads the order data straight from the arguments instead of the lazy property; both come
        // from the same configuration.
        val sendOrderData = args.configuration.sendOrderData
        args.configuration.items.forEach { paymentItem ->
            val paymentEnabled = paymentItem.enabled
            // The item whose id matches the personal account server id becomes the balance row,
            // and every other item becomes a card row.
            val adapterItem = if (paymentItem.id == Reference.PaymentMethod.PERSONAL_ACCOUNT.getServerId()) {
                // Кастомный способ оплаты
                val availableBalance = authRepository.getAvailableBalance()
                // The balance row is disabled only when the order can't be placed and the user
                // can't use the payment system. That is the same condition that produces the "not
                // enough" text.
                ObedPaymentMethodAdapterItem(
                    paymentMethodId = paymentItem.id,
                    description = "На балансе " + availableBalance.formatCurrency(),
                    splitDetails = spannedBalanceText(sendOrderData, availableBalance),
                    isSelected = isPersonalAccountSelected,
                    isEnabled = !(!sendOrderData.isCanPlaceOrder() && !canUsePaymentSystem),
                )
            } else {
                // A card only shows as selected while the personal account is off. In split mode
                // selectedId can stay set with the balance on, and the card then appears
                // unselected.
                val isSelected = selectedId == paymentItem.id && !isPersonalAccountSelected
                // All card rows share one background drawable and one pair of check drawables
                // created at the start of this call.
                PaymentMethodAdapterItem(
                    cardId = paymentItem.id,
                    title = paymentItem.title,
                    cardImage = paymentItem.icon,
                    actionDrawable = when {
                        // Disabled cards get no check icon at all, even if their id is selected.
                        !paymentEnabled -> null
                        isSelected -> drawableOrderChecked
                        else -> drawableOrderUnchecked
                    },
                    isSelected = isSelected,
                    isEnabled = paymentEnabled,
                    background = selectedBackgroundDrawable,
                    paddingBottom = 4.dpToPx(),
                )
            }
            adapterItems.add(adapterItem)
        }
        // Only adapterData changes here; loading and selectButtonEnabled are set by the callers.
        state = state.copy(adapterData = adapterItems)
    }

    /**
     * Сообщение при сплитовой оплате
     */
    private fun spannedBalanceText(
        sendOrderData: SendOrderData,
        availableBalance: BigDecimal,
    ): SpannedString {
        // Stays empty when none of the three cases below matches, for example when the order can
        // be placed but the balance is not chosen.
        var resultText: SpannedString = EMPTY_TEXT
        val mainColor = ContextCompat.getColor(context, R.color.c_FF167EC0)
        val backgroundColor = Color(255, 170, 0, 61).toArgb()
        val textColorPrimaryR = ContextCompat.getColor(context, R.color.c_FF1D64C6)
        // The order can't be placed and the user has no payment-system access. The shortfall is
        // the absolute difference between the balance and the order sum, so a balance of 300 and a
        // sum of 500 give 200.
        if (!sendOrderData.isCanPlaceOrder() && !canUsePaymentSystem) {
            // не достаточно баллов
            val balance = " ${availableBalance.subtract(sendOrderData.getOrderSum()).abs().formatCurrency()} "
            val text = String.format("Не хватает  %s", balance)
            val spannable = SpannableStringBuilder(text)
            // The padding spaces around the amount fall inside the span range, so the highlight
            // spans them too.
            val startRed = text.indexOf(balance)
            val endRed = startRed + balance.length
            val textColorPrimaryB = ContextCompat.getColor(context, R.color.c_FF222222)
            // This case passes its own pair of background colours instead of mainColor and
            // backgroundColor.
            spannable.applySpans(
                startRed,
                endRed,
                textColorPrimaryB,
                Color(0xFFFFE4E4).toArgb(),
                Color(0xFF523737).toArgb(),
            )
            // The builder is copied into an immutable SpannedString before it is returned.
            resultText = SpannedString(spannable)
        } else if (!sendOrderData.isCanPlaceOrder() && sendOrderData.isSplitPaymentActive()) {
            // можно расплатиться баллами частично с помощью карты
            val spendedBalance = " ${sendOrderData.getPaymentDetails().getCardPaymentAmount().formatCurrency()} "
            // The first highlighted amount is the balance share (getObedPaymentAmount) and the
            // second is the card share (getCardPaymentAmount).
            val restSum = " ${sendOrderData.getPaymentDetails().getObedPaymentAmount().formatCurrency()} "
            val text = String.format("Спишем с баланса  %s, остальные\n %s  спишем с выбранной карты", restSum, spendedBalance)
            val spannable = SpannableStringBuilder(text)
            // Each amount is located with indexOf on the formatted text, which finds its first
            // occurrence.
            val startRed = text.indexOf(restSum)
            val endRed = startRed + restSum.length
            spannable.applySpans(startRed, endRed, textColorPrimaryR, mainColor, backgroundColor)
            val startBlue = text.indexOf(spendedBalance)
            val endBlue = startBlue + spendedBalance.length
            spannable.applySpans(startBlue, endBlue, textColorPrimaryR, mainColor, backgroundColor)
            resultText = SpannedString(spannable)
        } else if (sendOrderData.isCanPlaceOrder() && isPersonalAccountSelected) {
            // достаточно баллов
            val spendedBalance = " ${sendOrderData.getPaymentDetails().getObedPaymentAmount().formatCurrency()} "
            // Shown only when the balance covers the order and the personal account is chosen, so
            // it appears or disappears as the choice toggles.
            val text = String.format("На балансе достаточно средств\nСпишем  %s",spendedBalance)
            val spannable = SpannableStringBuilder(text)
            val startRed = text.indexOf(spendedBalance)
            val endRed = startRed + spendedBalance.length
            spannable.applySpans(startRed, endRed, textColorPrimaryR, mainColor, backgroundColor)
            resultText = SpannedString(spannable)
        }
        return resultText
    }

    /**
     * Returns spans for the inter_regular_400 font, which applySpans spreads into every
     * highlighted range.
     */
    private fun typefaceSpans(): Array<Any> {
        return createTypefaceSpans(
            context, R.font.inter_regular_400 to "inter_regular_400.ttf",
        )
    }

    /**
     * Styles one range of the builder: text 1.1666 times larger, the given text colour, the font
     * spans and a rounded background.
     */
    private fun SpannableStringBuilder.applySpans(
        startIndex: Int,
        endIndex: Int,
        textColor: Int,
        backgroundColorLight: Int,
        backgroundColorDark: Int,
    ) {
        // The range is exclusive at both ends, so text inserted at either edge does not take on
        // the styling.
        setSpans(
            start = startIndex,
            end = endIndex,
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            spans = *arrayOf(
                RelativeSizeSpan(1.1666.toFloat()),
                ForegroundColorSpan(
                    textColor,
                ),
                *typefaceSpans(),
                RoundedBackgroundSpan(
                    backgroundColor = if (context.isDarkTheme()) backgroundColorDark else backgroundColorLight,
                    textColor = textColor,
                    radius = 100.dpToPx(),
                ),
            ),
        )
    }

    /**
     * Runs synchronously. It sets loading, resets the selection from the arguments, recomputes the
     * button and rebuilds the rows, then clears loading. Calling it again discards any selection
     * made since.
     */
    fun loadPaymentMethods() {
        state = state.copy(loading = true)
        disposables.clear()
        selectedId = args.selectedId
        // A preselected personal account id turns on the balance option instead of a card.
        isPersonalAccountSelected = selectedId == Reference.PaymentMethod.PERSONAL_ACCOUNT.getServerId()
        updateSelectButtonEnabled()
        buildAdapter()
        state = state.copy(loading = false)
    }

    private fun updateSelectButtonEnabled() {
        // Enabled when the balance is chosen or any card id is set. With no card and the balance
        // off, confirming is blocked.
        state = state.copy(selectButtonEnabled = isPersonalAccountSelected || selectedId != null)
    }

    override fun onAction(
        adapterItem: AdapterItem,
        action: PaymentMethodAdapter.Action,
        extra: Bundle?,
    ) {
        Logger.tag("CheckoutSelectPaymentViewModel").debug(
            "onAdapterItemClicked() called with: adapterItem = %s, action = %s, extra = %s",
            adapterItem, action, extra)
        // Both branches handle the same two actions. The only difference is that without split
        // payment, choosing a card turns the balance option off, so at most one is chosen.
        if (splitPaymentEnabled) {
            when (action) {
                PaymentMethodAdapter.Action.ACTION_SELECT_ITEM -> {
                    // The card id comes from the "cardId" extra, and a missing extra throws. A
                    // missing key leaves selectedId null and the button disabled.
                    selectedId = requireNotNull(extra).getString("cardId")
                    updateSelectButtonEnabled()
                    buildAdapter()
                }
                PaymentMethodAdapter.Action.ACTION_OBED_PAYMENT_STATE_CHANGED -> {
                    // A missing extra counts as turning the balance option off.
                    isPersonalAccountSelected = extra?.getBoolean("booleanValue") ?: false
                    updateSelectButtonEnabled()
                    buildAdapter()
                }
            }
        } else {
            when (action) {
                PaymentMethodAdapter.Action.ACTION_SELECT_ITEM -> {
                    selectedId = requireNotNull(extra).getString("cardId")
                    isPersonalAccountSelected = false
                    updateSelectButtonEnabled()
                    buildAdapter()
                }
                PaymentMethodAdapter.Action.ACTION_OBED_PAYMENT_STATE_CHANGED -> {
                    isPersonalAccountSelected = extra?.getBoolean("booleanValue") ?: false
                    updateSelectButtonEnabled()
                    buildAdapter()
                }
            }
        }
    }

    /**
     * The personal account takes precedence. With split payment, a chosen card plus the balance
     * still returns only the personal account id.
     */
    fun onConfirmClick() {
        // Copies the property into a local so the null check below smart-casts it.
        val selectedId = selectedId
        val value = if (isPersonalAccountSelected) {
            Reference.PaymentMethod.PERSONAL_ACCOUNT.getServerId()
        } else if (selectedId == null) {
            // A null selectedId without the personal account stops here with an error.
            stateChannel.tryEmit(CheckoutSelectPaymentSideEffect.ErrorSideEffect(context.getString(R.string.checkout_empty_selected_card_error)))
            return
        } else {
            selectedId
        }
        // The chosen id is returned under "resultValue" with result code 3 before the screen is
        // exited.
        args.resultReceiver.send(3, bundleOf(
            "resultValue" to value,
        ))
        router.exit()
    }

    /**
     * Clears pending subscriptions before the base class finishes clearing.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private companion object {

        /**
         * Shared empty result for spannedBalanceText when no message applies.
         */
        val EMPTY_TEXT = SpannedString("")
    }
}
