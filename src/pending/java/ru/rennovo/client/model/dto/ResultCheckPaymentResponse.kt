package ru.rennovo.client.model.dto

import java.math.BigDecimal
import json.JsonName

/**
 * BigDecimal keeps the amount exact; both fields default to zero when not supplied.
 */
data class ResultCheckPaymentResponse(
    @JsonName("result")
    val result: Int = 0,
    @JsonName("amount")
    val amount: BigDecimal = BigDecimal.ZERO
)
