/*
 * Computes order money figures with BigDecimal: the delivery charge, simple differences and
 * whether a balance covers an order. The functions keep no state and do not depend on each other.
 */
package ru.rennovo.client.helpers

import ru.rennovo.core.utils.ext.isZero
import java.math.BigDecimal

object PriceCalculator {

    /**
     * When no free-delivery threshold is set (zero or less), the price is returned before the
     * group-host rule is checked. Example: threshold 1000, total 700 and price 150 leave 300 to
     * go, so 150 is charged, while a total of 1000 or more gives zero.
     */
    fun deliveryCost(freeDeliveryFrom: BigDecimal, totalPrice: BigDecimal, deliveryPrice: BigDecimal, isOwrDeliveryService: Boolean, isGroupOrderHost: Boolean): BigDecimal {
        // Бесплатная доставка не настроена
        if (freeDeliveryFrom <= BigDecimal.ZERO) {
            return deliveryPrice
        }
        val remainingToFree = freeDeliveryFrom.subtract(totalPrice)
        // Достигнута условия бесплатной доставки или доставка не настроена
        if (remainingToFree <= BigDecimal.ZERO || deliveryPrice <= BigDecimal.ZERO) {
            return BigDecimal.ZERO
        }
        // Хост группового заказа с собственной службой доставки не платит за доставку
        if (isGroupOrderHost && isOwrDeliveryService) {
            return BigDecimal.ZERO
        }
        return deliveryPrice
    }

    fun priceDifference(firstPrice: BigDecimal, secondPrice: BigDecimal): BigDecimal {
        return firstPrice.subtract(secondPrice)
    }

    /**
     * Returns false whenever isZero holds for either amount; otherwise the >= comparison lets an
     * exact match pass.
     */
    fun hasSufficientFunds(accountAmount: BigDecimal, orderSum: BigDecimal): Boolean {
        return (accountAmount.isZero().not()
                && orderSum.isZero().not()
                && (accountAmount >= orderSum))
    }

    /**
     * The result is not clamped, so threshold 1000 and total 1200 give -200.
     */
    fun remainingToFreeDelivery(freeDeliveryFrom: BigDecimal, totalPrice: BigDecimal): BigDecimal {
        return freeDeliveryFrom.subtract(totalPrice)
    }

}
