/*
 * Holds the title of a dish header row in the cart list.
 */
package ru.rennovo.client.screens.order.cart.adapter.delegates

import adapter.AdapterItem

internal data class CartDishHeaderAdapterItem(
    val title: String,
) : AdapterItem {
    override val itemId: Int
        get() = hashData()
}
