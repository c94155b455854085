/*
 * Reads a nullable user's available balance, falling back to zero.
 */
package ru.rennovo.client.model.dto

import java.math.BigDecimal

val UserResponse?.availableBalance: BigDecimal
    get() {
        return this?.balance?.availableBalance ?: BigDecimal.ZERO
    }
