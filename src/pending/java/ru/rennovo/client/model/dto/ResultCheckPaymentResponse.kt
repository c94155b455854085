package ru.rennovo.client.model.dto

import java.math.BigDecimal
import kotlinx.serialization.SerialName
/**
 * BigDecimal keeps the amount exact; both fields default to zero when not supplied.
 */
data class ResultCheckPaymentResponse(
    @SerialName("result")
    val result: Int = 0,
    @SerialName("amount")
    val amount: BigDecimal = BigDecimal.ZERO
)
