/*
 * Fixes PriceCalculator's delivery and balance rules with worked numbers. cost converts plain Ints
 * to BigDecimal and back, so the expected values read as whole numbers.
 */
package ru.rennovo.client.helpers

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PriceCalculatorTest {

    private fun cost(freeFrom: Int, total: Int, delivery: Int, ownService: Boolean = false, host: Boolean = false) =
        PriceCalculator.deliveryCost(freeFrom.toBigDecimal(), total.toBigDecimal(), delivery.toBigDecimal(), ownService, host).toInt()

    @Test
    fun deliveryIsFreeFromTheThresholdOrForAGroupHostWithOwnService() {
        assertEquals(150, cost(1000, 800, 150))
        // When the total equals the threshold (1000 of 1000), delivery is already free.
        assertEquals(0, cost(1000, 1000, 150))
        // With a threshold of 0, a 5000 order from a host with own service still pays 150, so a
        // zero threshold turns free delivery off.
        assertEquals(150, cost(0, 5000, 150, ownService = true, host = true))
        assertEquals(0, cost(1000, 800, 150, ownService = true, host = true))
        // Own service alone, without being the host, does not waive the 150.
        assertEquals(150, cost(1000, 800, 150, ownService = true))
        // The remaining sum is threshold minus total and is not clamped: 1000 − 1200 = −200.
        assertEquals(BigDecimal("-200"), PriceCalculator.remainingToFreeDelivery(BigDecimal("1000"), BigDecimal("1200")))
    }

    @Test
    fun balancePaysOnlyANonEmptyOrderItCovers() {
        // Equal amounts at different scales count as covering, and a zero order is never covered.
        assertTrue(PriceCalculator.hasSufficientFunds(BigDecimal("500"), BigDecimal("500.00")))
        assertFalse(PriceCalculator.hasSufficientFunds(BigDecimal("499.99"), BigDecimal("500")))
        assertFalse(PriceCalculator.hasSufficientFunds(BigDecimal("0.00"), BigDecimal.ZERO))
    }
}
