/*
 * Holds the state of the order-complete screen and runs its rate-us prompt. The host pushes the
 * screen text through setUiState, while a subscription started in init asks
 * PopupEstimateRepository whether to show the prompt and merges that flag into the same state
 * flow. showRateUs starts the review request for a given Activity, and every Rx subscription is
 * kept in one CompositeDisposable.
 */
package ru.rennovo.client.screens.common.complete

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import haptics.VibrationHelper
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger
import mvi.DisposableOwner
import rateus.RateUsManager
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.PopupEstimateRepository
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.core.utils.ext.ioToMain
import mainthread.MainThreadChecker

class CommonCompleteViewModel(
    private val context: Context,
    private val rateUsRepository: PopupEstimateRepository,
    private val vibrationManagerCompat: VibrationHelper,
) : ViewModel(), DisposableOwner {

    /**
     * Starts with the banner icon and empty title and message, so the screen shows blank text
     * until setUiState supplies real values.
     */
    private val mutableState = MutableStateFlow(
        CommonCompleteUiState(
            icon = R.drawable.il_banner_5,
            title = "",
            message = ""
        )
    )

    val state = mutableState.asStateFlow()

    /**
     * Built only on first access, which happens in showRateUs, so a screen that never asks for a
     * review never creates the manager.
     */
    private val rateUs by lazyNone { RateUsManager(context) }

    override val disposables: CompositeDisposable = CompositeDisposable()

    init {
        // Runs once per ViewModel; a result only sets showRateUs, and an error is just logged,
        // leaving the flag as the current state has it.
        disposables.add(
            rateUsRepository.observePopupEstimate()
                .ioToMain()
                .subscribeBy(
                    onError = {
                        Logger.log
                            .tag(TAG)
                            .error(it, "needShowRateUs failed")
                    },
                    onSuccess = { showRatePopup ->
                        MainThreadChecker.checkOnMainThread()
                        mutableState.update {
                            it.copy(showRateUs = showRatePopup)
                        }
                        Logger.log
                            .tag(TAG)
                            .debug("needShowRateUs success showRatePopup=%s", showRatePopup)
                    }
                )
        )
    }

    public override fun onCleared() {
        // Both supertypes declare onCleared, so Kotlin needs each call qualified; the ViewModel
        // one runs first, then the DisposableOwner one.
        super<ViewModel>.onCleared()
        super<DisposableOwner>.onCleared()
    }


    fun setUiState(commonCompleteUiState: CommonCompleteUiState) {
        mutableState.update {
            // Replaces the whole state, including showRateUs, so if the popup flag arrived first
            // it is replaced by whatever the passed state carries.
            commonCompleteUiState
        }
    }

    fun enableVibration() {
        vibrationManagerCompat.vibrateDoubleClick(true)
    }

    fun showRateUs(activity: Activity) {
        // Each call adds a new subscription to the same disposables as the init one, so repeated
        // calls start separate review requests.
        disposables.add(
            rateUs.requestReview(activity)
                .ioToMain()
                .subscribeBy(
                    onError = { e ->
                        Logger.log
                            .tag(TAG)
                            .error(e, "showRateUs failed")
                    },
                    onComplete = {
                        Logger.log
                            .tag(TAG)
                            .debug("showRateUs: success")
                    },
                )
        )
    }

    companion object {
        private const val TAG = "CommonCompleteViewModel"
    }
}
