/*
 * Holds the display data for one dish row in the cart list, with prices, totals and weight already
 * formatted as strings.
 */
package ru.rennovo.client.screens.order.cart.adapter.delegates

import adapter.AdapterItem

internal data class CartDishAdapterItem(
    val id: Int,
    val name: String,
    val imageUrl: String?,
    val price: String,
    val oldPrice: String?,
    val totalSum: String,
    val dishModifiers: String?,
    val count: Int,
    val weight: String,
    val modifierHash: String,
    val dividerVisible: Boolean,
) : AdapterItem {
    /**
     * Only id is passed to hashData, so the other fields play no part in this call.
     */
    override val itemId: Int
        get() = hashData(id)
}
