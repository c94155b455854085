/*
 * Turns scanned QR codes into a login. Each scan goes through a subject that drops repeats and
 * waits for one second of quiet. The text is then checked on the main thread for the expected
 * prefix. A matching code is exchanged for credentials, which are then saved. Success sets the
 * Success state and closes the screen three seconds later. A wrong format or a failure emits
 * ClearErrorEvent and then ShowErrorEvent. Camera permission callbacks switch between
 * NoPermissions and NormalScan.
 */
package ru.rennovo.client.screens.auth.scanner

import logging.Logger
import android.os.Handler
import com.google.zxing.Result
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import mvi.StateViewModel
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.extensions.toErrorComplex
import ru.rennovo.client.managers.ResourceProvider
import ru.rennovo.core.utils.ext.toObservable
import ru.rennovo.core.utils.ext.toSingle
import java.util.concurrent.TimeUnit
import mainthread.MainThreadChecker

class LoginScannerViewModel(
    private val authRepository: AuthRepository,
    private val resourceManager: ResourceProvider,
    private val handler: Handler,
) : StateViewModel<ScanPermissionState, LoginScannerUiState>() {

    override fun ScanPermissionState.toViewState() = toUiState()

    /**
     * Declared above init, so it is initialized before init subscribes to it.
     */
    private val scanSubject = PublishSubject.create<Result>()

    init {
        // Debounce passes a result on only after one second with no newer one, so scans 200 ms
        // apart yield just the last.
        scanSubject
            .toObservable()
            .distinctUntilChanged()
            .debounce(1_000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    Logger.t(TAG).categorizedD(throwable, "scanSubject failed")
                    handleLoginError(throwable)
                },
                onNext = { result ->
                    Logger.t(TAG).categorizedI("scanSubject: got result")
                    handleScanResult(result)
                },
            ).addTo()
    }

    fun onQrCodeScanned(rawResult: Result) {
        MainThreadChecker.checkOnMainThread()
        scanSubject.onNext(rawResult)
    }

    fun onCameraForeverDenied() {
        Logger.t(TAG).categorizedI("onCameraForeverDenied() called")
        setState(ScanPermissionState.NoPermissions)
    }

    fun onCameraPermissionGranted() {
        Logger.t(TAG).categorizedI("onCameraPermissionGranted() called")
        sideEffects.tryEmit(ClearErrorEvent)
        setState(ScanPermissionState.NormalScan)
    }

    private fun handleScanResult(rawResult: Result) {
        val result = rawResult.text.trim()
        Logger.t(TAG).categorizedI("handleResult: input received")

        // The group needs at least one character after the colon, so a bare prefix goes to the
        // error branch.
        val isOtlQr = Regex("^qr.sample.example:(.+)$").matches(result)

        if (isOtlQr) {
            // For text made of the prefix followed by abc, the code becomes abc.
            val code = result.replace("qr.sample.example:", "")
            loginByQrCode(code)
        } else {
            // Clear is emitted before Show, as in handleLoginError, so an earlier error is cleared
            // first.
            sideEffects.tryEmit(ClearErrorEvent)
            sideEffects.tryEmit(ShowErrorEvent(message = resourceManager.getString(R.string.qr_code_scanner_wrong_format)))
        }
    }

    private fun loginByQrCode(code: String) {
        Logger.t(TAG).categorizedI("loginByQrCode() called")
        // The second step saves the returned login and token. It takes only the first emission,
        // and an empty stream fails the Single.
        val authSingle = authRepository.authenticateWithCode(code).flatMap { r ->
            Logger.t(TAG).categorizedI("sendQrCode() got authResponse")
            authRepository.saveAuthExternal(r.login, r.accessToken).firstOrError()
        }

        authSingle
            .toSingle()
            .subscribeBy(
                onSuccess = {
                    MainThreadChecker.checkOnMainThread()
                    Logger.t(TAG).categorizedI("performLoginWithQrCode success")
                    setState(ScanPermissionState.Success)
                    handler.postDelayed({
                        // With the 3000 ms delay, the Success state stays shown for that long
                        // before the close event.
                        sideEffects.tryEmit(CloseScreenEvent)
                    }, 3000)
                },
                onError = { error ->
                    MainThreadChecker.checkOnMainThread()
                    Logger.t(TAG).categorizedD(error, "performLoginWithQrCode failed")
                    handleLoginError(error)
                },
            ).addTo()
    }

    private fun handleLoginError(e: Throwable) {
        // toErrorComplex supplies the message shown in ShowErrorEvent.
        val error = e.toErrorComplex()
        sideEffects.tryEmit(ClearErrorEvent)
        sideEffects.tryEmit(ShowErrorEvent(message = error.message))
    }

    companion object {
        private const val TAG = "LoginScannerViewModel"
    }
}
