/*
 * Holds a balance-check reply: an integer result code and a BigDecimal amount, defaulting to 0 and
 * zero.
 */
package ru.rennovo.client.model.dto

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName
data class CheckObedBalanceResponse(@SerializedName("result") val result: Int = 0,
                                    @SerializedName("amount") val amount: BigDecimal = BigDecimal.ZERO)
