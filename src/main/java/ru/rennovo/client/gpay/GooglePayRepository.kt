/*
 * Runs a Google Pay checkout and reports its outcome as a stream of payment details.
 * requestPayment builds the request and hands the load task to the caller's starter. It then
 * returns the shared subject. The result comes back later through onActivityResult, which parses a
 * success, cancel or error into PaymentDetails and pushes it to that subject. The returned stream
 * turns any non-success item into an IllegalStateException, so subscribers get only successes as
 * values and everything else as errors. The availability checks here report false.
 */
package ru.rennovo.client.gpay

import timber.log.Timber

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.math.BigDecimal
import java.util.Locale
import java.util.Optional
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import ru.rennovo.core.codec.Base64
import ru.rennovo.core.utils.ext.lazyNone

class GooglePayRepository(private val context: Context) {

    /**
     * Hot subject shared by every request: a subscriber sees only items emitted after it
     * subscribes, and once onError is called the subject stays terminated for all later requests.
     */
    private val buyRequests: PublishSubject<PaymentDetails> = PublishSubject.create()
    /**
     * The payments client is created on first payment, not when the repository is built.
     */
    private val paymentsClient: PaymentsClient by lazyNone { GooglePayRequests.createPaymentsClient(context) }
    private var started: AtomicBoolean = AtomicBoolean(false)

    val isAvailable: Boolean
        get() = false

    /**
     * Emits false as soon as it is subscribed, without asking the payments client.
     */
    fun checkReadyToPay(): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            emitter.onSuccess(false)
        }
    }

    /**
     * Must be forwarded from the host's onActivityResult; other request codes, and result codes
     * not handled below, are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            LOAD_PAYMENT_DATA_REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        try {
                            // A null intent or null payment data throws here, and the catch turns
                            // that into an ERROR item carrying the exception's message, or empty
                            // text if it has none.
                            handlePaymentData(PaymentData.getFromIntent(data!!)!!)
                        } catch (e: Exception) {
                            buyRequests.onNext(
                                PaymentDetails(
                                    paymentState = PaymentState.ERROR,
                                    errorMessage = e.message ?: ""
                                )
                            )
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        buyRequests.onNext(
                            PaymentDetails(
                                paymentState = PaymentState.CANCELED,
                                errorMessage = "Payment canceled"
                            )
                        )
                    }
                    AutoResolveHelper.RESULT_ERROR -> {
                        // With a status, its code is logged and an ERROR item is emitted; without
                        // one, the subject itself is terminated with a GooglePayException.
                        AutoResolveHelper.getStatusFromIntent(data)?.also {
                            logLoadFailure(it.statusCode)
                            buyRequests.onNext(
                                PaymentDetails(
                                    paymentState = PaymentState.ERROR,
                                    errorMessage = "LOAD_PAYMENT_DATA_REQUEST_CODE == RESULT_ERROR"
                                )
                            )
                        } ?: buyRequests.onError(GooglePayException("", null, PaymentState.ERROR))
                    }
                }
            }
        }
    }

    private fun startPayment(
        paymentContract: PaymentResolutionStarter,
        sum: BigDecimal
    ) {
        // The amount is scaled to minor units and truncated by toLong, for example 12.345 × 100 =
        // 1234.5 becomes 1234; if the request JSON cannot be built, the method returns and nothing
        // is ever emitted.
        val paymentDataRequestJson: Optional<JSONObject> =
            GooglePayRequests.buildPaymentDataRequest(sum.multiply(GooglePayRequests.centsPerUnit).toLong())

        if (!paymentDataRequestJson.isPresent) return

        val request = PaymentDataRequest.fromJson(paymentDataRequestJson.get().toString())
        Timber.tag(TAG).d("startPayment: paymentDataRequest=%s", paymentDataRequestJson.get().toString())


        // The returned task is not awaited here; the starter resolves it and the outcome arrives
        // through onActivityResult.
        val task = paymentsClient.loadPaymentData(request)

        // The result comes back through onActivityResult with this request code.
        paymentContract.startPaymentResolution(task, LOAD_PAYMENT_DATA_REQUEST_CODE)
    }

    /**
     * Reads the token from paymentMethodData.tokenizationData and the card network and details
     * from info; getJSONObject and getString throw when a key is absent, which the caller turns
     * into an ERROR item.
     */
    private fun handlePaymentData(paymentData: PaymentData) {
        val json = paymentData.toJson()!!
        val jsonObject = JSONObject(json)
        val method = jsonObject.getJSONObject("paymentMethodData")
        val tokenizationData = method.getJSONObject("tokenizationData")
        val typeString = tokenizationData.getString("type")
        val token = tokenizationData.getString("token")
        val info = method.getJSONObject("info")
        val cardNetwork = info.optString("cardNetwork") ?: ""
        val cardDetails = info.optString("cardDetails") ?: ""
        // For example, network "VISA" and details "1234" give "Google Pay (visa •••• 1234)".
        val paymentMethod: String = "Google Pay (${
            cardNetwork.lowercase(Locale.ROOT)
        } •••• $cardDetails)"

        Timber.tag(TAG).d("google pay token64=%s", Base64.encode64(token.toByteArray()))

        // The token is passed on as Base64 of its UTF-8 bytes, not as the raw JSON text.
        val obj = PaymentDetails(
            paymentMethodString = paymentMethod,
            token = Base64.encode64(token.toByteArray()),
            paymentState = PaymentState.SUCCESS
        )

        buyRequests.onNext(obj)
    }

    private fun logLoadFailure(errorCode: Int) {
        Timber.tag(TAG).i("loadPaymentData failed: Error code: %d", errorCode)
    }

    /**
     * Payment starts before the caller subscribes, but the result only arrives later through
     * onActivityResult, so the caller needs to subscribe before that to see it.
     */
    fun requestPayment(
        paymentContract: PaymentResolutionStarter,
        sum: BigDecimal
    ): Observable<PaymentDetails> {
        startPayment(paymentContract, sum)

        // Throwing in doOnNext ends this subscriber's stream with that exception, so a cancel or
        // error reaches it as onError.
        return buyRequests.doOnNext { paymentDetails ->
            if (!paymentDetails.isSuccess) {
                throw IllegalStateException(paymentDetails.errorMessage)
            }
        }
    }

    companion object {
        private const val TAG = "GooglePayRepository"
        /**
         * Must match the code checked in onActivityResult, since the starter receives it with the
         * task.
         */
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
    }

    /**
     * The defaults give a CANCELED state, so an instance built without arguments never counts as
     * success.
     */
    data class PaymentDetails(
        val errorStatusCode: Int = 0,
        val paymentMethodString: String = "",
        val paymentState: PaymentState = PaymentState.CANCELED,
        val token: String = "",
        val errorMessage: String = "",
    ) {
        val isSuccess: Boolean
            get() = paymentState == PaymentState.SUCCESS
    }

    /**
     * Carries the payment state along with the message, so a handler can tell an error from a
     * cancel.
     */
    class GooglePayException(
        override val message: String,
        override val cause: Throwable?,
        val paymentState: PaymentState
    ) : Exception(message, cause)

    enum class PaymentState {
        SUCCESS,
        ERROR,
        CANCELED
    }

}
