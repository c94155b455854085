/*
 * Holds the display strings and host-or-invited state for one group-order cart row.
 */
package ru.rennovo.client.screens.order.cart.adapter.delegates

import adapter.AdapterItem

data class CartGroupOrderAdapterItem(
    val personCount: String,
    val orderSum: String,
    val state: OrderItemState,
) : AdapterItem {
    /**
     * This getter recomputes the id on every read.
     */
    override val itemId: Int
        get() = hashData()

    enum class OrderItemState { INVITED, HOST }
}
