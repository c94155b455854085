/*
 * Runs a payment page in a WebView and turns its navigations into app actions. configureWebView
 * enables JavaScript and zoom, attaches one shared MyWebViewClient and loads the URL from the
 * screen arguments. The client checks each navigation. Non-http(s) URLs go out as a BankAppEffect.
 * Success or failure URLs on the shop hosts end the flow. Any other URL loads normally. On
 * success, a bind-card URL first goes through a callback request, and then onCardBoundSuccess uses
 * the arguments to pick the next step.
 */
package ru.rennovo.client.screens.payment

import app.analytics2.AnalyticsTracker
import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import mainthread.MainThreadChecker
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import mvi.StateViewModel
import ru.rennovo.client.data.repositories.CardPaymentRepository
import ru.rennovo.client.screens.common.complete.CompleteOrderHelper
import ru.rennovo.client.screens.profile.common.ProfileCompleteNavigator
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.core.utils.ext.ioToMain
import app.rx.plusAssign

class PaymentCardViewModel(
    private val cardPaymentRepository: CardPaymentRepository,
    private val completeOrderHelper: CompleteOrderHelper,
    private val analyticsRepository: AnalyticsTracker,
    private val paymentCompleteHelper: ProfileCompleteNavigator
) : StateViewModel<PaymentCardUiState, PaymentCardUiState>() {

    /**
     * Bound from the screen arguments; it must be set before configureWebView or any success URL,
     * or the lateinit access throws.
     */
    @Arguments
    private lateinit var args: PaymentCardFragmentArgs

    /**
     * Created on first use, so repeated configureWebView calls attach the same client instance.
     */
    private val webViewClient by lazyNone {
        MyWebViewClient(
            cardPaymentRepository = cardPaymentRepository,
            completeOrderHelper = completeOrderHelper
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(webView: WebView) {
        with(webView.settings) {
            javaScriptEnabled = true
            useWideViewPort = true
            builtInZoomControls = true
            setSupportZoom(true)
        }
        with(webView) {
            // Scale 1 is below WebView's minimum, so combined with the wide viewport the page
            // starts fully zoomed out.
            setInitialScale(1)
            webViewClient = this@PaymentCardViewModel.webViewClient
            loadUrl(args.url)
        }
    }

    override fun PaymentCardUiState.toViewState(): PaymentCardUiState = this

    /**
     * Disposing here cancels a pending bind-card callback request, so its handlers never run after
     * the screen is gone.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    inner class MyWebViewClient(
        private val cardPaymentRepository: CardPaymentRepository,
        private val completeOrderHelper: CompleteOrderHelper,
    ) : WebViewClient() {
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Logger.tagged("PaymentCardViewModel").debug("shouldOverrideUrlLoading() called with: url = %s", url)

            val host = Uri.parse(url).host?.lowercase()
            // Matches the bare host or any subdomain, e.g. "pay.shop.example" ends with
            // ".shop.example"; "dev.shop.example" also matches this check.
            val containsHost = host == "shop.example" || host?.endsWith(".shop.example") == true
            val containsHostDev = host == "dev.shop.example"
            // These are plain substring checks on the whole URL, so a marker anywhere, including
            // the query, counts.
            val containsFail = url.contains("fail_payment")
            val containsSuccess = url.contains("success_payment")
            val containsOrderId = url.contains("orderId")
            val containsBindCardCallback = url.contains("bind-card-callback")

            Logger.tagged("PaymentCardViewModel")
                .debug(
                    "shouldOverrideUrlLoading: containsHost=%s, containsHostDev=%s, containsFail=%s, containsSuccess=%s, containsOrderId=%s, containsBindCardCallback=%s",
                    containsHost, containsHostDev, containsFail, containsSuccess, containsOrderId, containsBindCardCallback
                )

            // Runs before the host checks, so any non-network URL is handed out even if it
            // contains a success or fail marker.
            if (handleDeeplink(url)) {
                return true
            }

            // check deeplink
            if (handleDeeplink(url)) {
                return true
            }

            val deeplink = containsHost || containsHostDev

            if (deeplink && containsSuccess) {
                if (url.contains("bind-card-callback")) {
                    disposables += cardPaymentRepository
                        .bindCardSuccessCallback(url)
                        .ioToMain()
                        .subscribeBy(onError = { error ->
                            Logger.tagged("PaymentCardViewModel").error(error, "bindCardSuccessCallbackRequest failed")
                            paymentCompleteHelper.showFourthStep()
                        }, onSuccess = {
                            Logger.tagged("PaymentCardViewModel").debug("bindCardSuccessCallbackRequest: success")
                            onCardBoundSuccess()
                        })
                } else {
                    onCardBoundSuccess()
                }
                return true
            } else if (deeplink && containsFail) {
                Logger.tagged("PaymentCardViewModel").debug("shouldOverrideUrlLoading: error in payment")
                analyticsRepository.trackErrorDescription("Неизвестная ошибка в WebView")
                paymentCompleteHelper.showFourthStep()
                return true
            }
            return false
        }

        private fun handleDeeplink(url: String): Boolean {
            Logger.tagged("PaymentCardViewModel").debug("checkUrlIsDeeplink() called with: url = $url")
            return if (!URLUtil.isNetworkUrl(url)) {
                Logger.tagged("PaymentCardViewModel").debug("checkUrlIsDeeplink: deeplink detected: %s", url)
                stateChannel.tryEmit(BankAppEffect(Uri.parse(url)))
                true
            } else {
                false
            }
        }

        private fun onCardBoundSuccess() {
            Logger.tagged("PaymentCardViewModel").debug("onCardBoundSuccess() called")
            // This method is reached from the WebView callback and from the request's onSuccess,
            // and both paths must be on the main thread.
            MainThreadChecker.checkOnMainThread()

            // When closePage is set, the card is treated as linked: polling starts and the third
            // step is shown.
            if (args.closePage) {
                cardPaymentRepository.startPollingTransaction()
                analyticsRepository.trackBankCardLinked()
                paymentCompleteHelper.showThirdStep()
            } else {
                if (args.orderResultType != null) {
                    // checkNotNull repeats the null check because the property cannot be
                    // smart-cast.
                    completeOrderHelper.completeOrder(
                        restaurantId = args.restaurantId,
                        orderResultResponseType = checkNotNull(args.orderResultType),
                        false
                    )
                } else {
                    // With no order result to complete, the flow falls back to the fourth step,
                    // the same one used for errors.
                    paymentCompleteHelper.showFourthStep()
                }
            }
        }
    }

    companion object
}
