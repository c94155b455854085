package ru.rennovo.client.model.dto

import com.google.gson.annotations.SerializedName as c_2
/**
 * Defaults to -1, not 0 as in OrdersObedResponse, so a result that was never set differs from 0.
 */
data class PaymentCardResponse(
    @c_2("result") val result: Int = -1,
    @c_2("payment_url") val paymentUrl: String = "",
    @c_2("transaction") val transaction: String = ""
)
