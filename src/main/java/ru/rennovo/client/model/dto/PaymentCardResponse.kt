/*
 * Gson-mapped card payment reply; result defaults to -1, and the URL and transaction default to
 * empty strings.
 */
package ru.rennovo.client.model.dto

import com.google.gson.annotations.SerializedName
data class PaymentCardResponse(
    @SerializedName("result") val result: Int = -1,
    @SerializedName("payment_url") val paymentUrl: String = "",
    @SerializedName("transaction") val transaction: String = ""
)
