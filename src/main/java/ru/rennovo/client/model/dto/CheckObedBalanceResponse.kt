package ru.rennovo.client.model.dto

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as c_2
/**
 * The defaults, result 0 and amount zero, let this be built with no arguments.
 */
data class CheckObedBalanceResponse(@c_2("result") val result: Int = 0,
                                    @c_2("amount") val amount: BigDecimal = BigDecimal.ZERO)
