/*
 * Drives a screen listing the current user's bound cards, used either to pick one card or only to
 * view them, with an edit mode for deleting. loadData subscribes to user updates, picks the
 * selected card, and rebuilds the adapter items and save button state on every emission. Adapter
 * actions change the selection, start binding a new card or ask for a delete confirmation.
 * deleteCard then removes a card and calls loadData again. selectedCardId and editMode are shared
 * mutable state read by buildAdapterItems, so every change to them is followed by buildAdapter.
 */
package ru.rennovo.client.screens.profile.common.selectcard

import adapter.ActionHandler
import adapter.AdapterItem
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import app.analytics2.AnalyticsTracker
import app.rx.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import mainthread.MainThreadChecker
import mvi.StateViewModel
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.model.dto.UserResponse
import ru.rennovo.client.screens.order.common.PaymentModel
import ru.rennovo.client.screens.profile.common.PaymentProcessHelper
import ru.rennovo.client.screens.profile.common.adapter.CommonCardAdapter.Action
import ru.rennovo.client.screens.profile.common.adapter.delegates.CommonCardAdapterItem
import ru.rennovo.client.screens.profile.common.adapter.delegates.CommonNewCardAdapterItem
import ru.rennovo.client.screens.profile.common.selectcard.CommonSelectCardFragment.EditModeHelper.State
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.getDrawableOrThrow
import timber.log.Timber
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.github.terrakok.cicerone.Router
import ru.rennovo.core.utils.ext.ioToMain
import ru.rennovo.core.utils.ext.dpToPx

@Suppress("TooManyFunctions")
class CommonSelectCardViewModel(
    private val context: Context,
    private val authRepository: AuthRepository,
    private val router: Router,
    private val analyticsRepository: AnalyticsTracker,
    private val paymentProcessHelper: PaymentProcessHelper,
) : StateViewModel<CommonSelectCardUiState, CommonSelectCardUiState>(),
    ActionHandler<Action> {

    /**
     * Screen arguments holding the screen mode, the preselected card id and an optional result
     * receiver; it must be set before any method reads it.
     */
    @Arguments
    private lateinit var args: CommonSelectCardFragmentArgs

    /**
     * Holds only the user observation started in loadData, so each reload can clear the previous
     * subscription without touching others.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * -1 means no card is selected; confirmSelection checks for this value.
     */
    private var selectedCardId = -1L
    private var editMode = false

    /**
     * Evaluated on first use instead of at construction, because reading the lateinit args before
     * it is set throws.
     */
    private val inSelectModeLazy = lazy {
        args.screenMode == CommonSelectCardScreenMode.MODE_SELECT
    }

    /**
     * The screen starts in the loading state until the first user emission arrives.
     */
    init {
        @Suppress("MagicNumber")
        setState(CommonSelectCardUiState(loading = true))
    }

    /**
     * Appends one row per bound card and, outside edit mode, a trailing "new card" row; with no
     * user or no cards only that row is added.
     */
    private fun buildAdapterItems(adapterItems: MutableList<AdapterItem>) {
        val textColor = ContextCompat.getColor(context, R.color.selectable_list_text_default)
        val textColorDrawable = ColorDrawable(textColor)

        val deleteDrawable = context.getDrawableOrThrow(R.drawable.ic_delete)
        val checkedRadioDrawable = context.getDrawableOrThrow(R.drawable.ic_radio_checked)
        val uncheckedRadioDrawable = context.getDrawableOrThrow(R.drawable.ic_radio_unchecked)

        val cards = authRepository.currentUser?.bindedCards.orEmpty()
        cards.forEach { card ->
            val cardType = PaymentModel.getCardIconByType(card.cardType)
            val isSelected = selectedCardId == card.cardId

            // Edit mode shows a delete icon on every card. Select mode shows a radio icon, checked
            // only for the selected card. View mode shows no icon. For example, with select mode,
            // cards 7 and 9, and selectedCardId 7, card 7 gets the checked radio and card 9 the
            // unchecked one.
            val endIcon = when {
                isInSelectMode() ||
                        editMode -> if (editMode) {
                    deleteDrawable
                } else if (isSelected) checkedRadioDrawable
                else uncheckedRadioDrawable

                else -> null
            }
            adapterItems.add(
                CommonCardAdapterItem(
                    cardId = card.cardId,
                    cardPan = card.cardPan,
                    cardImage = cardType,
                    actionDrawable = endIcon,
                    isSelected = isSelected,
                    isInEditMode = editMode,
                    clickable = true,
                    background = textColorDrawable,
                    paddingBottom = 4.dpToPx()
                )
            )
        }

        if (!editMode) {
            adapterItems.add(CommonNewCardAdapterItem)
        }
    }

    /**
     * Replaces the whole list on each call, so any change to selection or mode must be followed by
     * a call here to appear on screen.
     */
    private fun buildAdapter() {
        Timber.tag(TAG).d("buildAdapter() called")

        val adapterItems = mutableListOf<AdapterItem>()

        buildAdapterItems(adapterItems)

        setState(
            currentState.copy(
                adapterData = adapterItems,
            )
        )
    }

    /**
     * Checks against the repository's cached user, not an emitted value, so it reflects whatever
     * user the repository currently holds.
     */
    private fun hasCard(cardId: Long): Boolean =
        authRepository.currentUser?.bindedCards.orEmpty()
            .any { cardInfoResponse ->
                cardInfoResponse.cardId == cardId
            }

    /**
     * Save is enabled only when the selected id matches a bound card, so the -1 default or a
     * removed card disables it.
     */
    private fun updateSaveButtonEnabled() {
        setState(
            currentState.copy(
                saveButtonEnabled = hasCard(selectedCardId)
            )
        )
    }

    private fun isInSelectMode(): Boolean =
        inSelectModeLazy.value

    /**
     * With exit true the screen closes after the error is shown. loadData passes true, while the
     * refresh request passes false and keeps the screen open.
     */
    private fun showLoadError(exit: Boolean) {
        MainThreadChecker.checkOnMainThread()
        setState(
            currentState.copy(loading = false)
        )
        stateChannel.tryEmit(
            ErrorMessageSideEffect(
                context.getString(R.string.error_load)
            )
        )
        if (exit) {
            router.exit()
        }
    }

    /**
     * A null error falls back to the generic message, and that message is also sent to analytics.
     */
    private fun showError(error: String?) {
        Timber.tag(TAG).i("onError() called with: error = [%s]", error)
        val message = error ?: context.getString(R.string.general_error)
        analyticsRepository.trackErrorDescription(message)
        setState(currentState.copy(loading = false))
        stateChannel.tryEmit(ErrorResourceSideEffect(message))
    }

    /**
     * Only asks the repository to refresh the user. The result reaches the screen through the
     * observation in loadData, so this onNext only logs.
     */
    private fun requestCurrentUser() {
        addDisposable(
            authRepository.requestCurrentUser()
                .ioToMain()
                .subscribeBy(
                    onError = { error ->
                        Timber.tag(TAG).e(error, "requestCurrentUser failed")
                        showLoadError(false)
                    },
                    onNext = {
                        Timber.tag(TAG).d("requestCurrentUser success")
                    }
                )
        )
    }

    /**
     * With no cards the selection is left unchanged.
     */
    private fun selectFirstCard(user: UserResponse) {
        val bindedCards = user.bindedCards
        val firstCard = bindedCards.firstOrNull()
        if (firstCard != null) {
            selectedCardId = firstCard.cardId
        }
    }

    /**
     * Can be called repeatedly, for example after a delete; clearing first stops earlier
     * observations from also rebuilding the list.
     */
    fun loadData() {

        setState(
            currentState.copy(
                loading = true
            )
        )

        compositeDisposable.clear()

        // The selection is reset on every emission: args.cardId wins if that card still exists,
        // otherwise the first card is taken. A choice made by the user is therefore overwritten by
        // the next user update.
        compositeDisposable += authRepository.observeCurrentUser()
            .doOnNext { user ->
                val hasCard = hasCard(args.cardId)
                if (hasCard) {
                    selectedCardId = args.cardId
                } else {
                    selectFirstCard(user)
                }
            }
            .ioToMain()
            .subscribeBy(
                onError = { error ->
                    Timber.tag(TAG).e(error, "observeCurrentUserChanges failed")
                    showLoadError(true)
                },
                onNext = {
                    Timber.tag(TAG).d("observeCurrentUserChanges success")
                    MainThreadChecker.checkOnMainThread()
                    updateSaveButtonEnabled()
                    buildAdapter()
                    setState(
                        currentState.copy(
                            loading = false
                        )
                    )
                }
            )

        // Called after the observation is subscribed, so the observation is already in place when
        // the refresh is requested.
        requestCurrentUser()
    }

    /**
     * The save button is shown only in select mode outside edit mode. The list is rebuilt so the
     * icons and the "new card" row follow the new mode.
     */
    fun onScreenModeChanged(editModeState: State) {
        Timber.tag(TAG).d("onScreenModeChanged() called with: editModeState = %s", editModeState)

        editMode = editModeState == State.EDIT
        setState(
            currentState.copy(saveButtonVisible = isInSelectMode() && !editMode)
        )
        buildAdapter()
    }

    /**
     * Nothing is sent without a selection. Otherwise the screen must be in select mode, or check
     * throws IllegalStateException, and the id goes back through the optional receiver before the
     * screen closes.
     */
    fun confirmSelection() {
        if (selectedCardId == -1L) {
            stateChannel.tryEmit(
                ErrorMessageSideEffect(context.getString(R.string.error_card_not_selected))
            )
        } else {
            check(args.screenMode == CommonSelectCardScreenMode.MODE_SELECT)
            args.resultReceiver?.send(
                3,
                bundleOf("resultValue" to selectedCardId)
            )
            router.exit()
        }
    }

    override fun onAction(adapterItem: AdapterItem, action: Action, extra: Bundle?) {
        Timber.tag(TAG).d(
            "onAdapterItemClicked() called with: adapterItem = %s, action = %s, extra = %s",
            adapterItem,
            action,
            extra
        )

        when (action) {
            Action.ACTION_SELECT_CARD -> {
                // Throws if no extra bundle is given; a missing "cardId" key reads as 0, which
                // hasCard then rejects unless a card has that id.
                val cardId = requireNotNull(extra).getLong("cardId")
                selectedCardId = cardId
                updateSaveButtonEnabled()
                buildAdapter()
            }

            Action.ACTION_NEW_CARD -> {
                setState(currentState.copy(loading = true))

                // Both callbacks clear loading. The error path clears it again inside showError,
                // which also reports the message.
                addDisposable(
                    paymentProcessHelper.bindCard(
                        onSuccessCallback = {
                            setState(
                                currentState.copy(loading = false)
                            )
                        },
                        onErrorCallback = { error ->
                            setState(currentState.copy(loading = false))
                            showError(error)
                        }
                    )
                )
            }

            Action.ACTION_DELETE_CARD -> {
                // Throws ClassCastException if the action comes from a row that is not a card. The
                // card is only removed once deleteCard is called with the id carried by the dialog
                // effect.
                adapterItem as CommonCardAdapterItem
                val message = context.getString(R.string.delete_card_message, adapterItem.cardPan)
                stateChannel.tryEmit(
                    ShowDeleteCardDialog(
                        cardId = adapterItem.cardId,
                        message = message
                    )
                )
            }
        }
    }

    /**
     * The repository takes the id as a string. On success loadData rebuilds the list and
     * reselects; on failure the list is left as it was.
     */
    fun deleteCard(cardId: Long) {
        Timber.tag(TAG).d("deleteCard() called with: cardId = %s", cardId)

        addDisposable(
            authRepository.removeBindedCard(cardId.toString())
                .ioToMain()
                .subscribeBy(
                    onError = { error ->
                        Timber.tag(TAG).e(error, "deleteCard failed")
                        stateChannel.tryEmit(ErrorMessageSideEffect(context.getString(R.string.error_unbind_card)))
                    },
                    onSuccess = {
                        Timber.tag(TAG).d("deleteCard: success")
                        loadData()
                    }
                )
        )
    }

    /**
     * The UI state is used directly as the view state, with no mapping.
     */
    @Suppress("EmptyFunctionBlock", "FunctionOnlyReturningConstant")
    override fun CommonSelectCardUiState.toViewState(): CommonSelectCardUiState =
        this

    /**
     * Clears this class's own subscriptions before the base class disposes its own.
     */
    override fun dispose() {
        compositeDisposable.clear()
        super.dispose()
    }

    private companion object {
        private const val TAG = "CommonSelectCardViewModel"
    }
}
