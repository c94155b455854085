/*
 * Turns decoded barcode results into a login. Each scan is pushed into a subject, filtered and
 * debounced, and then either rejected as a bad format or handed to the repository, which exchanges
 * the code for credentials and saves them. Every outcome ends as a new copy of one state object.
 * That state carries a message, whether the screen should close once the message is dismissed,
 * whether login completed, and a timestamp in seconds. Both subscriptions are registered with
 * addTo, so their lifetime follows the view model.
 */
package ru.rennovo.client.screens.auth.scannernew

import mvi.StateViewModel as BaseViewModel
import com.google.zxing.Result
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import logging.Logger
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.extensions.toErrorComplex
import ru.rennovo.client.managers.ResourceProvider as ResourceManager
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import ru.rennovo.core.utils.ext.ioToMain
import mainthread.MainThreadChecker

class LoginScannerNewViewModel(
    private val authRepository: AuthRepository,
    private val resourceManager: ResourceManager
) : BaseViewModel<LoginScannerNewState, LoginScannerNewState>() {

    /**
     * Receives every scan from onCodeScanned; the chain built in init is its only subscriber.
     */
    private val scanSubject = PublishSubject.create<Result>()

    /**
     * distinctUntilChanged drops a result equal to the one before it. debounce then waits 1000 ms
     * of silence and passes on only the latest result, so a burst of frames of the same code gives
     * one login attempt, delivered on the main thread.
     */
    init {
        // The initial state must exist before any handler below reads currentState.
        setState(LoginScannerNewState())

        // Лёгкая защита: игнорируем слишком частые повторы
        scanSubject
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .debounce(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { rawResult ->
                    Logger.tagged(TAG)
                        .info("scanSubject: got result")
                    handleRawResult(rawResult)
                },
                onError = { e ->
                    Logger.tagged(TAG)
                        .error(e, "scanSubject failed")
                    handleError(e)
                }
            )
            .addTo()
    }

    fun onCodeScanned(rawResult: Result) {
        MainThreadChecker.checkOnMainThread()
        scanSubject.onNext(rawResult)
        // The message is cleared at once, while the scan itself reaches handleRawResult only after
        // the debounce delay.
        setState(currentState.copy(message = null))
    }

    private fun handleRawResult(rawResult: Result) {
        // Trimming lets a code with surrounding whitespace still match the anchored pattern.
        val text = rawResult.text.trim()
        Logger.tagged(TAG).info("handleResult")

        if (QR_REGEXP.matches(text)) {
            // For "qr.service.example:ABC" the body passed on is "ABC".
            val body = text.replace("qr.service.example:", "")
            loginByQrCode(body)
        } else {
            // A code in the wrong format sets finishOnMessageDismissed, so the screen closes after
            // the format error is shown.
            setState(
                currentState.copy(
                    message = resourceManager.getString(R.string.login_error_qr_format),
                    finishOnMessageDismissed = true,
                    isCompleted = false,
                    timestamp = System.currentTimeMillis() / 1000
                )
            )
        }
    }

    private fun loginByQrCode(code: String) {
        Logger.tagged(TAG).info("loginByQrCode()")

        setState(currentState.copy(message = null))

        // The code is exchanged for a login and access token, which are then saved. Only the first
        // emission of the save stream is used, and an empty stream surfaces as an error through
        // firstOrError.
        authRepository.authenticateWithCode(code)
            .flatMap { authResponse ->
                Logger.tagged(TAG).info("sendQrCode() authResponse received")
                // берём первый элемент потока через firstOrError()
                authRepository.saveAuthExternal(authResponse.login, authResponse.accessToken)
                    .firstOrError()
            }
            .ioToMain()
            .subscribeBy(
                onSuccess = { userResponse ->
                    MainThreadChecker.checkOnMainThread()
                    Logger.tagged(TAG).info("performLoginWithQrCode success")
                    setState(
                        currentState.copy(
                            message = null,
                            finishOnMessageDismissed = false,
                            isCompleted = true,
                            timestamp = System.currentTimeMillis() / 1000
                        )
                    )
                },
                onError = { e ->
                    MainThreadChecker.checkOnMainThread()
                    Logger.tagged(TAG).error(e, "performLoginWithQrCode failed")
                    handleError(e)
                }
            )
            .addTo()
    }

    private fun handleError(e: Throwable) {
        // Any throwable becomes an error holder whose message is shown. As with a bad format, the
        // screen closes once that message is dismissed.
        val erc = e.toErrorComplex()
        setState(
            currentState.copy(
                message = erc.message,
                finishOnMessageDismissed = true,
                isCompleted = false,
                timestamp = System.currentTimeMillis() / 1000
            )
        )
    }

    /**
     * The state doubles as the view state, so no mapping happens.
     */
    override fun LoginScannerNewState.toViewState() = this

    companion object {
        private const val TAG = "LoginScannerNewViewModel"
        /**
         * The pattern is anchored and the capture needs at least one character, so the bare prefix
         * alone does not match.
         */
        private val QR_REGEXP = Regex("^qr.service.example:(.+)$")
    }
}
