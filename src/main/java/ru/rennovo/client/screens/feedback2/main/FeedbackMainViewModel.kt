/*
 * Holds the feedback screen state, which starts with an empty error message, and records a support
 * tap in analytics when the view model is created. sendLogs wraps the logs manager's
 * callback-based send in a Completable and runs it through ioToMain. On failure it logs the error
 * and stores a fixed error message, which the fragment then displays.
 */
package ru.rennovo.client.screens.feedback2.main

import app.analytics2.AnalyticsTracker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.logging.LogsManager
import mvi.StateViewModel
import ru.rennovo.core.utils.ext.ioToMain
import mainthread.MainThreadChecker

/**
 * Главный экран обратной связи
 */
class FeedbackMainViewModel(
    private val logsManager: LogsManager,
    private val analyticsRepository: AnalyticsTracker,
) : StateViewModel<FeedbackMainUiState, FeedbackMainUiState>() {

    private companion object {}

    init {
        setState(FeedbackMainUiState())
        // Runs once per view model instance, so configuration changes that keep the view model do
        // not record the tap again.
        analyticsRepository.trackTapOnSupport()
    }

    override fun FeedbackMainUiState.toViewState(): FeedbackMainUiState = this

    fun sendLogs(): Boolean {
        // The logs manager reports failures through the emitter's onError, which drives the
        // onError branch below.
        val completable = Completable.create { emitter ->
            logsManager.sendLogs(emitter::onError)
        }
        // Both callbacks assert the main thread before logging or touching state. On error, copy
        // keeps the other fields and replaces only errorMessage.
        addTo(
            completable.ioToMain().subscribeBy(
                onError = {
                    MainThreadChecker.checkOnMainThread()
                    Logger.tag("FeedbackMainViewModel").e(it, "sendLogs failed")
                    setState(currentState.copy(errorMessage = "Не удалось сжать логи"))
                },
                onComplete = {
                    MainThreadChecker.checkOnMainThread()
                    Logger.tag("FeedbackMainViewModel").d("sendLogs: success")
                }
            )
        )
        // Returns before the send finishes, so the menu item is reported as handled whether or not
        // sending later fails.
        return true
    }
}
