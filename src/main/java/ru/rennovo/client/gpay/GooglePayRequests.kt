/*
 * Builds the JSON request for Google Pay API version 2.0, and also builds the payments client.
 * buildPaymentDataRequest starts from a fresh base object and adds several parts. These are one
 * tokenized card method, a final-price transaction in roubles for Russia, merchant info, no
 * shipping address and a required email. A JSONException at any step yields an empty Optional
 * instead of an exception. Each private getter builds a new object on every access, so puts on one
 * result do not carry into the next request. Card networks, auth methods and gateway parameters
 * come from GooglePayConfig.
 */
package ru.rennovo.client.gpay

import android.content.Context
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Optional
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object GooglePayRequests {
    /**
     * Factor between major and minor currency units, used to scale the amount into cents and to
     * format it back.
     */
    val centsPerUnit: BigDecimal = BigDecimal(100.0)

    @get:Throws(JSONException::class)
    private val allowedAuthMethodsJson: JSONArray
        get() = JSONArray(GooglePayConfig.allowedAuthMethods)

    @get:Throws(JSONException::class)
    private val allowedCardNetworksJson: JSONArray
        get() = JSONArray(GooglePayConfig.allowedCardNetworks)

    /**
     * A new card method object is built on each access, so the tokenized variant can add to it
     * without touching other requests.
     */
    @get:Throws(JSONException::class)
    private val cardPaymentMethod: JSONObject
        get() {
            val cardPaymentMethod = JSONObject()
            val parameters = JSONObject()
            parameters.put("allowedAuthMethods", allowedAuthMethodsJson)
            parameters.put("allowedCardNetworks", allowedCardNetworksJson)

            parameters.put("billingAddressRequired", false)

            val billingAddressParameters = JSONObject()
            billingAddressParameters.put("format", "MIN")

            parameters.put("billingAddressParameters", billingAddressParameters)

            cardPaymentMethod.put("type", "CARD")
            cardPaymentMethod.put("parameters", parameters)
            return cardPaymentMethod
        }

    @get:Throws(JSONException::class)
    private val baseRequest: JSONObject
        get() = JSONObject()
            .put("apiVersion", 2)
            .put("apiVersionMinor", 0)

    /**
     * Adds the gateway tokenization to the fresh object returned by cardPaymentMethod and returns
     * that same object.
     */
    @get:Throws(JSONException::class)
    private val tokenizedCardPaymentMethod: JSONObject
        get() = cardPaymentMethod
            .put("tokenizationSpecification", tokenizationSpecification)

    /**
     * With PAYMENT_GATEWAY tokenization, the token is produced for the gateway named in the
     * config's parameters.
     */
    @get:Throws(JSONException::class)
    private val tokenizationSpecification: JSONObject
        get() = JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put("parameters", JSONObject(GooglePayConfig.gatewayParameters))

    @get:Throws(JSONException::class)
    private val merchantInfo: JSONObject
        get() = JSONObject()
            .put("merchantName", "Example Merchant")

    @Throws(JSONException::class)
    private fun getTransactionInfo(price: String): JSONObject {
        val transactionInfo = JSONObject()
        transactionInfo.put("totalPrice", price)
        transactionInfo.put("totalPriceStatus", "FINAL")
        transactionInfo.put("countryCode", "RU")
        transactionInfo.put("currencyCode", "RUB")
        transactionInfo.put("checkoutOption", "COMPLETE_IMMEDIATE_PURCHASE")
        return transactionInfo
    }

    /**
     * The config's version value is passed as the wallet environment.
     */
    fun createPaymentsClient(context: Context): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(GooglePayConfig.version)
            .build()
        return Wallet.getPaymentsClient(context, walletOptions)
    }

    fun buildPaymentDataRequest(priceCents: Long): Optional<JSONObject> {
        return try {
            val allowedPaymentMethods = JSONArray()
            allowedPaymentMethods.put(tokenizedCardPaymentMethod)

            // baseRequest returns a new object, so the puts below affect only this request.
            val paymentDataRequest = baseRequest
            paymentDataRequest.put("allowedPaymentMethods", allowedPaymentMethods)
            paymentDataRequest.put("transactionInfo", getTransactionInfo(formatPrice(priceCents)))
            paymentDataRequest.put("merchantInfo", merchantInfo)

            paymentDataRequest.put("shippingAddressRequired", false)

            paymentDataRequest.put("emailRequired", true)

            Optional.of(paymentDataRequest)
        } catch (e: JSONException) {
            Optional.empty()
        }

    }

    /**
     * Divides to exactly two decimals; for example 1234 cents gives "12.34" and 5 cents gives
     * "0.05".
     */
    private fun formatPrice(cents: Long): String {
        val value = BigDecimal(cents)
            .divide(centsPerUnit, 2, RoundingMode.HALF_EVEN)
            .setScale(2, RoundingMode.HALF_EVEN)
        return value.toString()
    }
}
