/*
 * Drives the resend countdown as an immutable SmsCodeUiState. Construction sets the idle state and
 * starts a countdown at once. Each later startCountdown call adds another subscription to
 * disposables.
 */
package ru.rennovo.client.screens.auth.smscode

import io.reactivex.rxjava3.core.Observable
import mvi.StateViewModel
import app.rx.plusAssign
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SmsCodeViewModel : StateViewModel<SmsCodeUiState, SmsCodeUiState>() {

    init {
        setState(SmsCodeUiState())
        startCountdown()
    }

    override fun SmsCodeUiState.toViewState(): SmsCodeUiState = this

    // Emits 60 down to 1, one value per second, then resets the progress.
    fun startCountdown() {
        // zip pairs each range index with a one-second tick, so the end of the range completes the
        // stream after 60 ticks.
        disposables += Observable.zip(
            Observable.range(0, 60),
            Observable.interval(1, TimeUnit.SECONDS),
            CountdownCombiner
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { progress ->
                setState(currentState.copy(smsCodeProgress = progress))
            }
            .doOnComplete {
                // Returns to -1, which the fragment shows as a clickable retry message.
                setState(currentState.resetProgress())
            }
            .subscribe()
    }

    companion object
}
