/*
 * Holds the nearby-list payment filter; defaults mean no filtering, and countFilters counts the
 * fields changed from them.
 */
package ru.rennovo.client.screens.near.list.domain.model

data class NearFilterData(
    val paymentType: PaymentType = PaymentType.ALL,
    val combinedPayment: Boolean = false
) {

    /**
     * Ranges from 0 to 2: QR_CODE together with combinedPayment gives 2.
     */
    fun countFilters(): Int {
        var count = 0
        if (paymentType != PaymentType.ALL) count++
        if (combinedPayment) count++
        return count
    }

    enum class PaymentType {
        ALL, QR_CODE, OBED_CARD
    }

    companion object {
        private val defaultFilter = NearFilterData()

        @JvmStatic
        fun getDefault() = defaultFilter
    }
}
