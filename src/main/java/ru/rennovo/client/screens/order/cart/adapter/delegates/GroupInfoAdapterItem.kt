/*
 * Adapter item for the group order hint card, built from two ready texts.
 */
package ru.rennovo.client.screens.order.cart.adapter.delegates

import adapter.AdapterItem

/**
 * The group order hint card: orderSum is shown as its title and personCount as its text.
 */
data class GroupInfoAdapterItem(
    val orderSum: String,
    val personCount: String,
) : AdapterItem {
    /**
     * Derived from both texts by hashData, so changing either text yields a different item id.
     */
    override val itemId: Int
        get() = hashData(orderSum, personCount)
}
