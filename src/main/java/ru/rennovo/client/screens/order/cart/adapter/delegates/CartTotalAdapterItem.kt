/*
 * Holds the formatted totals block of the cart: sums, delivery price, top-up data, checkout state,
 * padding and group-order hints. Nearly every value arrives as a ready-made string, and topUpSum
 * is the only number. equals and hashCode cover all twelve fields, so any change in text, flag or
 * padding makes a new item unequal to the previous one. itemId comes from hashData called with no
 * arguments.
 */
package ru.rennovo.client.screens.order.cart.adapter.delegates

import adapter.AdapterItem
import java.math.BigDecimal

class CartTotalAdapterItem(
    val myCartSum: String,
    val myDiscountSum: String?,
    val deliveryPrice: String,
    val orderTotalSum: String,
    val toPayTotal: String,
    val topUpText: String?,
    val topUpSum: BigDecimal?,
    val checkoutButtonEnabled: Boolean,
    val bottomPadding: Int,
    val isGroupOrder: Boolean,
    val groupOrderHintVisible: Boolean,
    val freeDeliveryHint: String?
) : AdapterItem {

    /**
     * No identifying field is passed to hashData, unlike in the gift item, which passes its id.
     */
    override val itemId: Int
        get() = hashData()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartTotalAdapterItem) return false

        if (myCartSum != other.myCartSum) return false
        // Nullable fields count as equal when both sides are null, and as unequal when only one
        // side is null.
        if (myDiscountSum != other.myDiscountSum) return false
        if (deliveryPrice != other.deliveryPrice) return false
        if (orderTotalSum != other.orderTotalSum) return false
        if (toPayTotal != other.toPayTotal) return false
        if (topUpText != other.topUpText) return false
        // BigDecimal equality also checks scale, so a topUpSum of 1.0 is not equal to 1.00 and the
        // two items compare unequal.
        if (topUpSum != other.topUpSum) return false
        if (checkoutButtonEnabled != other.checkoutButtonEnabled) return false
        // bottomPadding is part of equality, so a padding change alone makes the items differ.
        if (bottomPadding != other.bottomPadding) return false
        if (isGroupOrder != other.isGroupOrder) return false
        if (groupOrderHintVisible != other.groupOrderHintVisible) return false
        if (freeDeliveryHint != other.freeDeliveryHint) return false

        return true
    }

    override fun hashCode(): Int {
        var result = myCartSum.hashCode()
        // Each nullable field adds 0 to the hash when it is null, which matches how equals treats
        // two nulls.
        result = 31 * result + (myDiscountSum?.hashCode() ?: 0)
        result = 31 * result + deliveryPrice.hashCode()
        result = 31 * result + orderTotalSum.hashCode()
        result = 31 * result + toPayTotal.hashCode()
        result = 31 * result + (topUpText?.hashCode() ?: 0)
        // This uses BigDecimal's scale-sensitive hashCode, which agrees with the equals check on
        // topUpSum.
        result = 31 * result + (topUpSum?.hashCode() ?: 0)
        result = 31 * result + checkoutButtonEnabled.hashCode()
        result = 31 * result + bottomPadding.hashCode()
        result = 31 * result + isGroupOrder.hashCode()
        result = 31 * result + groupOrderHintVisible.hashCode()
        result = 31 * result + (freeDeliveryHint?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CartTotalAdapterItem(" +
                "myCartSum=$myCartSum, " +
                "myDiscountSum=$myDiscountSum, " +
                "deliveryPrice=$deliveryPrice, " +
                "orderTotalSum=$orderTotalSum, " +
                "toPayTotal=$toPayTotal, " +
                "topUpText=$topUpText, " +
                "topUpSum=$topUpSum, " +
                "checkoutButtonEnabled=$checkoutButtonEnabled, " +
                "bottomPadding=$bottomPadding, " +
                "isGroupOrder=$isGroupOrder, " +
                "groupOrderHintVisible=$groupOrderHintVisible, " +
                "freeDeliveryHint=$freeDeliveryHint)"
    }
}
