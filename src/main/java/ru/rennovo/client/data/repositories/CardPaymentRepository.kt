/*
 * Starts card binding and card payments through two network APIs and remembers the transaction id
 * each one returns. It then polls that transaction until the server approves or declines it.
 * bindCard2 and createPayment store the id in transactionIdv2 on the main thread. checkPayment and
 * startPollingTransaction read it later, so one of those two calls must succeed first or polling
 * is skipped. Polling is a blocking loop inside a Single that waits one second after each pending
 * answer. An approval posts a balance refresh on the bus.
 */
package ru.rennovo.client.data.repositories

import io.reactivex.rxjava3.disposables.CompositeDisposable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicInteger
import com.google.gson.annotations.SerializedName
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.rennovo.client.model.core.dto.PostData
import ru.rennovo.client.model.dto.BindCardResponse
import ru.rennovo.client.model.dto.PaymentCardResponse
import ru.rennovo.client.model.dto.ResultCheckPaymentResponse
import ru.rennovo.client.network.Api
import ru.rennovo.client.network.ObedApi
import ru.rennovo.client.network.dto.CheckTransactionResponse
import ru.rennovo.client.simplebus.BusEvent
import ru.rennovo.client.simplebus.SimpleBus
import ru.rennovo.core.utils.ext.ioToMain
import ru.rennovo.core.utils.ext.runIfNotDisposed
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import mainthread.MainThreadChecker

class CardPaymentRepository(
    private val api: Api,
    private val obedApi: ObedApi,
    private val simpleBus: SimpleBus,
    private val okHttpClient: OkHttpClient
) {

    /**
     * Holds the last transaction id from bindCard2 or createPayment and is null until one of them
     * succeeds. Each success overwrites it, so startPollingTransaction polls whichever id was
     * stored last.
     */
    private var transactionIdv2: String? = null

    fun bindCard2(): Single<BindCardResponse> {
        Logger.tag("CardPaymentRepository").debug("bindCard() called")
        // observeOn comes before doOnSuccess so the id is written on the main thread, which the
        // checker then asserts; subscribers also receive the response there.
        return api.bindCard().observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { response ->
                MainThreadChecker.checkOnMainThread()
                this.transactionIdv2 = response.transaction
                Logger.tag("CardPaymentRepository").debug("bindCard: got transaction id: %s", transactionIdv2)
            }
    }

    fun bindCardSuccessCallback(url: String): Single<Boolean> {
        Logger.tag("CardPaymentRepository").debug("bindCardSuccessCallbackRequest() called")
        // The create body makes a blocking network call, so it must be subscribed off the main
        // thread or the checker fires.
        return Single.create<Boolean> { emitter ->
            MainThreadChecker.checkNotOnMainThread()
            // Insecure callback URLs are upgraded to HTTPS
            val secureUrl = if (url.contains("http://")) {
                url.replace("http://", "https://")
            } else url
            val call = okHttpClient.newCall(
                Request.Builder()
                    .url(secureUrl)
                    .header("Content-Type", "text/plain")
                    .get()
                    .build()
            )
            // Stays 0 if execute throws, and 0 falls outside the success range below.
            var code = 0
            try {
                val response = call.execute()
                code = response.code
                // The body is read only to log it; a missing body is logged as an empty string.
                val body = response.body?.string() ?: ""
                Logger.tag("CardPaymentRepository").debug("bindCardSuccessCallbackRequest: body=%s", body)
            } catch (t: Throwable) {
                emitter.onError(t)
            }
            // Any status from 200 through 300 inclusive counts as success: for example, 204 gives
            // true and 404 gives false.
            emitter.onSuccess(code in 200..300)
        }
    }

    fun checkTransactionWithPolling(transaction: String): Single<CheckTransactionResponse> {
        // The attempt counter is shared by every subscription of the returned Single
        val currentAttempt = AtomicInteger(0)
        return Single.create<CheckTransactionResponse> { emitter ->
            MainThreadChecker.checkNotOnMainThread()
            // The counter is incremented before it is compared with the limit of 30, so passes run
            // for counts 1 to 29. That allows at most 29 requests before the failure below.
            // Disposal is checked only here, between requests.
            while (MAX_PAYMENT_TRANSACTION_POLL_COUNT > currentAttempt.incrementAndGet()
                && !emitter.isDisposed
            ) {
                // An exception thrown by execute escapes the create body, and RxJava routes it to
                // the emitter's onError.
                val response = api.checkTransaction(transaction).execute()
                val responseBody = response.body()
                if (responseBody != null) {
                    when (responseBody.status) {
                        CheckTransactionResponse.TransactionState.APPROVE -> {
                            simpleBus.send(BusEvent.EVENT_REFRESH_BALANCE)
                            emitter.onSuccess(responseBody)
                            return@create
                        }
                        CheckTransactionResponse.TransactionState.DECLINE -> {
                            emitter.runIfNotDisposed {
                                it.onError(IllegalStateException("Transaction declined"))
                            }
                            return@create
                        }
                        else -> {
                            // Any other state counts as pending and waits one second before the
                            // next request. If every answer is pending, the loop lasts about 29
                            // seconds plus request time.
                            try {
                                @Suppress("BlockingMethodInNonBlockingContext")
                                Thread.sleep(1000)
                            } catch (e: InterruptedException) {
                                return@create
                            }
                        }
                    }
                } else continue
            }
            // Reached when the attempts run out or the subscriber has disposed; in the disposed
            // case nothing is emitted.
            emitter.runIfNotDisposed {
                it.onError(
                    IllegalStateException(
                        "Transaction poll failed after $MAX_PAYMENT_TRANSACTION_POLL_COUNT times"
                    )
                )
            }
        }
    }

    fun createPayment(
        isSupplier: Boolean,
        orderId: Int?,
        sum: BigDecimal,
        bindingId: Long? = null,
        googlePayToken: String? = null
    ): Single<PaymentCardResponse> {
        // Passing both bindingId and googlePayToken throws IllegalStateException at the call
        // itself, before any Single is built.
        if (bindingId != null) {
            check(googlePayToken == null) {
                "Providing bindingId and googlePayToken is an error"
            }
        }
        // orderType is sent as "obed" only for supplier orders and as null otherwise.
        return obedApi.createPayment(
            "createPayment",
            PostData(
                "createPayment",
                PaymentCardParams(
                    orderType = if (isSupplier) "obed" else null,
                    paymentSum = sum,
                    orderId = orderId,
                    bindingId = bindingId,
                    googlePay = googlePayToken
                )
            )
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { response ->
                MainThreadChecker.checkOnMainThread()
                // As in bindCard2, the id is stored on the main thread so that checkPayment or
                // startPollingTransaction can poll it afterwards.
                this.transactionIdv2 = response.transaction
                Logger.tag("CardPaymentRepository").debug("createPayment: got transaction id: %s", transactionIdv2)
            }
    }

    /**
     * On success, polling uses the transaction id stored by the last bindCard2 or createPayment,
     * not anything taken from this response.
     */
    fun checkPayment(paymentId: String): Single<ResultCheckPaymentResponse> = obedApi.checkPayment(
        PostData(
            null,
            PaymentRefillParams(
                id = paymentId
            )
        )
    )
        .doOnSuccess {
            // Runs before observeOn, so polling starts before the caller receives the result.
            // Polling's outcome only reaches the log and the bus.
            startPollingTransaction()
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

    @Deprecated("Use createPayment")
    fun createPaymentLegacy(
        isSupplier: Boolean,
        orderId: Int?,
        sum: BigDecimal,
        bindingId: Long? = null,
        googlePayToken: String? = null
    ) = createPayment(isSupplier, orderId, sum, bindingId, googlePayToken)

    @Deprecated("Use createPayment")
    fun createPaymentByGooglePay(
        isSupplier: Boolean,
        orderId: Int?,
        sum: BigDecimal,
        googlePayToken: String
    ) = createPayment(
        isSupplier = isSupplier,
        orderId = orderId,
        sum = sum,
        bindingId = null,
        googlePayToken = googlePayToken
    )

    /**
     * Sends no orderId and no Google Pay token, so only the binding id selects the card.
     */
    fun createPaymentForBinding(
        isSupplier: Boolean,
        sum: BigDecimal,
        bindingId: Long?
    ) = createPayment(isSupplier, null, sum, bindingId)

    fun startPollingTransaction() {
        Logger.tag("CardPaymentRepository").debug("startPollingTransaction() called")
        // With no stored id this only logs and returns, for example when checkPayment runs before
        // any bindCard2 or createPayment has succeeded.
        if (transactionIdv2 == null) {
            Logger.tag("CardPaymentRepository").debug("transaction is null")
            return
        }
        // Each call creates its own CompositeDisposable, which the repository does not keep. Both
        // callbacks dispose it, so the finished subscription is released.
        CompositeDisposable().also { compositeDisposable ->
            compositeDisposable += checkTransactionWithPolling(requireNotNull(transactionIdv2))
                .ioToMain()
                .subscribeBy(
                    onError = { err ->
                        compositeDisposable.dispose()
                        Logger.tag("CardPaymentRepository").error(err, "startPollingTransaction failed")
                    },
                    onSuccess = {
                        Logger.tag("CardPaymentRepository").debug("startPollingTransaction onSuccess")
                        compositeDisposable.dispose()
                    }
                )
        }
    }

    private data class PaymentCardParams(
        @SerializedName("order_type")
        private val orderType: String?,
        @SerializedName("payment_sum")
        private val paymentSum: BigDecimal,
        @SerializedName("order_id")
        private val orderId: Int?,
        @SerializedName("binding_id")
        private val bindingId: Long?,
        @SerializedName("google_pay")
        private val googlePay: String?
    ) : PostData.Params()

    private data class PaymentRefillParams(
        @com.google.gson.annotations.Expose
        @SerializedName("id")
        private val id: String
    ) : PostData.Params()

    companion object {
        /**
         * The attempt counter must stay below this value, so 30 allows 29 requests.
         */
        private const val MAX_PAYMENT_TRANSACTION_POLL_COUNT = 30
    }
}
