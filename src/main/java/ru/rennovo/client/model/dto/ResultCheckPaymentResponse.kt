/*
 * Gson-mapped payment check reply: an integer result code and a decimal amount, both defaulting to
 * zero.
 */
package ru.rennovo.client.model.dto

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName
data class ResultCheckPaymentResponse(
    @SerializedName("result")
    val result: Int = 0,
    @SerializedName("amount")
    val amount: BigDecimal = BigDecimal.ZERO
)
