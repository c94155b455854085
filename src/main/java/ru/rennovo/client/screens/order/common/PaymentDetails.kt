/*
 * Mutable, serializable holder of three BigDecimal amounts (obed payment, card payment and total),
 * all zero by default, replaced together by setAmounts and compared by value.
 */
package ru.rennovo.client.screens.order.common

import java.io.Serializable
import java.math.BigDecimal

class PaymentDetails(
    private var obedPaymentAmount: BigDecimal = BigDecimal.ZERO,
    private var cardPaymentAmount: BigDecimal = BigDecimal.ZERO,
    private var total: BigDecimal = BigDecimal.ZERO
) : Serializable {

    fun getCardPaymentAmount(): BigDecimal {
        return cardPaymentAmount
    }

    fun getObedPaymentAmount(): BigDecimal {
        return obedPaymentAmount
    }

    fun getTotal(): BigDecimal {
        return total
    }

    /**
     * Replaces all three amounts together; no relation between the parts and total is enforced
     * here.
     */
    fun setAmounts(obedPaymentAmount: BigDecimal, cardPaymentAmount: BigDecimal, total: BigDecimal) {
        this.obedPaymentAmount = obedPaymentAmount
        this.cardPaymentAmount = cardPaymentAmount
        this.total = total
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentDetails) return false

        // BigDecimal equality includes scale, so amounts of 1.0 and 1.00 make two details unequal.
        if (obedPaymentAmount != other.obedPaymentAmount) return false
        if (cardPaymentAmount != other.cardPaymentAmount) return false
        if (total != other.total) return false

        return true
    }

    override fun hashCode(): Int {
        // Derived from the current amounts, so the hash changes after setAmounts.
        var result = obedPaymentAmount.hashCode()
        result = 31 * result + cardPaymentAmount.hashCode()
        result = 31 * result + total.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentDetails(obedPaymentAmount=$obedPaymentAmount, cardPaymentAmount=$cardPaymentAmount, total=$total)"
    }
}
