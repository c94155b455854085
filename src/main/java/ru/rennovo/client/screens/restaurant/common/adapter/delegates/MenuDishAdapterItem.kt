/*
 * Immutable display data for one menu dish row in a list adapter.
 */
package ru.rennovo.client.screens.restaurant.common.adapter.delegates

import adapter.AdapterItem

data class MenuDishAdapterItem(
    val id: Int,
    val title: CharSequence,
    val price: String,
    val oldPrice: String?,
    val category: String,
    val image: String?,
    val cartCount: String?,
    val searchQuery: String,
) : AdapterItem {

    /**
     * Computed from id alone, ignoring title, price and the other fields.
     */
    override val itemId: Int get() {
        return hashData(id)
    }
}
