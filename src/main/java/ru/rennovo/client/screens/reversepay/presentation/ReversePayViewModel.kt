/*
 * Drives a screen that binds a point-of-sale terminal from a scanned QR code and can undo that
 * binding. Each scan result goes through a format check. The bind use case then runs via ioToMain,
 * and its result becomes a new screen event. A successful bind starts a close timer; its subject,
 * subscribed in init, exits the router when it completes, while a failed bind or a cancellation
 * stops that timer. The last scanned code is kept so cancelBinding can unbind the same code.
 */
package ru.rennovo.client.screens.reversepay.presentation

import android.graphics.PointF
import app.rx.plusAssign
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.util.concurrent.TimeUnit
import logging.Logger
import mvi.StateViewModel
import com.github.terrakok.cicerone.Router
import posterminal.BindPosTerminalUseCase
import posterminal.UnbindPosTerminalUseCase
import ru.rennovo.client.R
import ru.rennovo.client.extensions.toErrorComplex
import ru.rennovo.client.managers.ResourceProvider
import ru.rennovo.client.screens.reversepay.presentation.ScreenEvent.Error
import ru.rennovo.client.screens.reversepay.presentation.ScreenEvent.Loading
import ru.rennovo.client.screens.reversepay.presentation.ScreenEvent.ScanQrCode
import ru.rennovo.client.screens.reversepay.presentation.ScreenEvent.ScanQrCodeError
import ru.rennovo.client.screens.reversepay.presentation.ScreenEvent.ScanQrCodeSuccess
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.core.utils.ext.ioToMain
import mainthread.MainThreadChecker

class ReversePayViewModel(
    private val bindPosTerminalUseCase: BindPosTerminalUseCase,
    private val unbindPosTerminalUseCase: UnbindPosTerminalUseCase,
    private val router: Router,
    private val resourcesManager: ResourceProvider,
) : StateViewModel<ScreenEvent, ReversePayViewState>(), QRCodeReaderView.OnQRCodeReadListener {

    /**
     * Last code passed to handleScannedCode, whether or not it passed the format check; null until
     * the first scan.
     */
    private var scannedCode: String? = null
    /**
     * Created on first access, which happens in init when its subject is subscribed.
     */
    private val closeScreenTimer by lazyNone { CloseScreenTimer() }

    init {
        setState(ScanQrCode)
        // Exits the screen as soon as the timer completes its subject; registered through addTo
        // like the request subscriptions.
        addTo(closeScreenTimer.subject.subscribeBy { router.exit() })
    }

    override fun onQRCodeRead(text: String, points: Array<PointF>?) {
        Logger.log.tag("ReversePayViewModel").debug("onQRCodeRead() called with: text = %s, points = %s", text, points)
        // The scanner can report the same code many times in a row; only a code different from the
        // last one is handled again.
        if (scannedCode != text) handleScannedCode(text)
    }

    private fun handleScannedCode(code: String) {
        Logger.log.tag("ReversePayViewModel").debug("onQrCodeScan() called with: code = %s", code)
        // Stored before validation, so an invalid code is also skipped on repeat reads and is what
        // cancelBinding would use.
        scannedCode = code
        // Expected format: "<digits>:<payload>"
        if (!code.matches("^\\d+:[\\s\\S]+$".toRegex())) {
            // Reached unless the code has one or more leading digits, a colon and at least one
            // further character of any kind, newlines included: "12:abc" passes, while "12:" and
            // ":abc" land here.
            setState(Error("Неверный формат QR-кода"))
            Logger.log.tag("ReversePayViewModel").warn("onQrCodeScan failed, $code doesn't match the regex")
            return
        }
        // Loading stays until the bind request reports success or failure.
        setState(Loading)
        // On failure the timer is cancelled and a generic failure text is shown, the parsed error
        // being only logged; on success the close timer starts and the result's restaurant name
        // and terminal number fill the info text.
        addTo(bindPosTerminalUseCase.execute(code).ioToMain().subscribeBy(
            onError = {
                MainThreadChecker.checkOnMainThread()
                Logger.log.tag("ReversePayViewModel").error(it, "requestBindPos failed")
                closeScreenTimer.cancel()
                val readableError = it.toErrorComplex()
                Logger.log.tag("ReversePayViewModel").warn("readableError=$readableError")
                setState(ScanQrCodeError(resourcesManager.getString(R.string.update_bonus_account_fail), R.drawable.ic_error))
            },
            onSuccess = {
                MainThreadChecker.checkOnMainThread()
                closeScreenTimer.startTimer()
                setState(
                    ScanQrCodeSuccess(
                        infoText = resourcesManager.getFormattedString(R.string.screen_info_success_bonus_account_updated, it.restaurantName, it.terminalNumber),
                        imageUrl = it.imageUrl,
                    )
                )
            }
        ))
    }

    /**
     * Undoes the binding for the last scanned code; with no code yet it only shows an error and
     * sends no request.
     */
    fun cancelBinding() {
        val scanedCode = this.scannedCode
        if (scanedCode == null) {
            setState(Error("Отсутствует сохраненный код, невозможно отменить оплату"))
            Logger.log.tag("ReversePayViewModel").warn("cancelBinding failed, scannedCode == null")
        } else {
            // Stopped first so the timer cannot close the screen while the unbind runs or after
            // its result is shown.
            closeScreenTimer.cancel()
            // An empty error message falls back to the generic failure string; a successful unbind
            // is shown through the error screen type with the cancel icon.
            addTo(unbindPosTerminalUseCase.execute(requireNotNull(scannedCode)).ioToMain().subscribeBy(
                onError = {
                    MainThreadChecker.checkOnMainThread()
                    val readableError = it.toErrorComplex()
                    Logger.log.tag("ReversePayViewModel").warn("requestUnbindPos failed $readableError")

                    setState(
                        ScanQrCodeError(
                            message = readableError.message.ifEmpty { resourcesManager.getString(R.string.update_bonus_account_fail) },
                            imageRes = R.drawable.ic_error,
                        )
                    )
                },
                onSuccess = {
                    MainThreadChecker.checkOnMainThread()
                    setState(ScanQrCodeError(resourcesManager.getString(R.string.screen_erorr_cancel_accumulation_message), R.drawable.ic_cancel))
                }
            ))
        }
    }

    /**
     * Delegates the event-to-state conversion to mapToViewState.
     */
    override fun ScreenEvent.toViewState(): ReversePayViewState = mapToViewState()

    // Completes the subject once the delay has passed, which closes the screen.
    class CloseScreenTimer {
        // Completes at most once; the view model's init subscription exits the screen on that
        // completion.
        val subject: CompletableSubject = CompletableSubject.create()

        // Holds the running timer subscription so cancel can stop it before it fires.
        private val disposables = CompositeDisposable()

        // Emits once after closeScreenDelaySeconds, on the main thread, then completes the
        // subject; timer errors are ignored.
        fun startTimer() {
            disposables += Observable.timer(closeScreenDelaySeconds, TimeUnit.SECONDS).ioToMain()
                .subscribeBy(onNext = { subject.onComplete() }, onError = {})
        }

        fun cancel() {
            // Disposing stops a pending timer, so the subject is not completed by it.
            disposables.takeIf { !it.isDisposed }?.dispose()
        }
    }

    companion object {
        /**
         * Three minutes expressed in seconds, i.e. 180.
         */
        private val closeScreenDelaySeconds: Long = TimeUnit.MINUTES.toSeconds(3)
    }
}
