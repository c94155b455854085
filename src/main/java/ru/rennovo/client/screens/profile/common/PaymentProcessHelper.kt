/*
 * Starts a card payment flow: bindCard and replenishWithNewCard each request a payment link from
 * the repository. On a non-empty URL they call onSuccessCallback and then open the card payment
 * screen with that link. Both share openPaymentScreen for the success path and logAndReportError
 * for request failures. The caller's onErrorCallback gets either the error's message or the
 * error_payment_link string when the URL is empty. Each public method returns the Disposable of
 * its subscription, so the caller keeps it and disposes it.
 */
package ru.rennovo.client.screens.profile.common

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.math.BigDecimal
import logging.Logger
import com.github.terrakok.cicerone.Router
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.CardPaymentRepository
import ru.rennovo.client.extensions.toErrorSimple
import ru.rennovo.client.managers.ResourceProvider
import ru.rennovo.client.navigation.Screens
import ru.rennovo.core.utils.ext.ioToMain

class PaymentProcessHelper(
    private val router: Router,
    private val resourcesManager: ResourceProvider,
    private val cardPaymentRepository: CardPaymentRepository
) {

    companion object

    private fun logAndReportError(
        error: Throwable,
        method: String,
        onErrorCallback: (String) -> Unit,
    ) {
        // The throwable is mapped once through toErrorSimple, so the same text is logged under the
        // method name and passed to the caller.
        val message = error.toErrorSimple().errorMessage
        Logger.log.tag("PaymentProcessHelper")
            .error("%s failed: %s", method, message)
        onErrorCallback(message)
    }

    private fun openPaymentScreen(
        paymentUrl: String,
        onSuccessCallback: () -> Unit,
        onErrorCallback: (String) -> Unit,
    ) {
        Logger.log.tag("PaymentProcessHelper").info("onSuccess called: [%s]", paymentUrl)
        // An empty URL counts as a failure even though the request succeeded. No screen opens, and
        // the caller gets the error_payment_link text instead.
        if (paymentUrl.isNotEmpty()) {
            // The success callback runs before navigateTo, so caller-side state changes happen
            // before the payment screen is pushed.
            onSuccessCallback()
            router.navigateTo(
                Screens.paymentCardScreen(
                    0,
                    null,
                    paymentUrl,
                    true,
                )
            )
        } else {
            Logger.log.tag("PaymentProcessHelper").error("createPayment failed, paymentUrl is empty")
            onErrorCallback(resourcesManager.getString(R.string.error_payment_link))
        }
    }

    /**
     * Requests a card binding through bindCard2. The response's paymentUrl then goes through the
     * same empty check and navigation as a payment.
     */
    fun bindCard(
        onSuccessCallback: () -> Unit,
        onErrorCallback: (String) -> Unit,
    ): Disposable =
        cardPaymentRepository.bindCard2()
            .ioToMain()
            .subscribeBy(
                onError = { error -> logAndReportError(error, "bindCard", onErrorCallback) },
                onSuccess = { response ->
                    Logger.log.tag("PaymentProcessHelper").info("bindCard success: [%s]", response)
                    openPaymentScreen(response.paymentUrl, onSuccessCallback, onErrorCallback)
                }
            )

    /**
     * Creates a non-supplier payment for topUpSum with no binding id and no order id. Request
     * errors go straight to onErrorCallback; a success goes through openPaymentScreen.
     */
    fun replenishWithNewCard(
        topUpSum: BigDecimal,
        onSuccessCallback: () -> Unit,
        onErrorCallback: (String) -> Unit,
    ): Disposable =
        cardPaymentRepository.createPayment(
            isSupplier = false,
            bindingId = null,
            sum = topUpSum,
            orderId = null,
        ).ioToMain()
            .subscribeBy(
                onError = { error ->
                    //если не удалось выполнить запрос на создание платежа, сразу пользователю выводим исключение
                    logAndReportError(error, "createPayment", onErrorCallback)
                },
                onSuccess = { response ->
                    Logger.log.tag("PaymentProcessHelper").info("createPayment success: [%s]", response)
                    openPaymentScreen(response.paymentUrl, onSuccessCallback, onErrorCallback)
                }
            )

}
