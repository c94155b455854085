/*
 * Holds one gift action row, with its list id derived from the action id through hashData.
 */
package ru.rennovo.client.screens.order.gift.adapter.delegates

import adapter.AdapterItem

data class GiftAdapterItem(
    val id: Int,
    val title: String,
    val type: String,
    val isSelected: Boolean,
    val dividerVisible: Boolean
) : AdapterItem {

    override val itemId: Int get() {
        return hashData(id)
    }
}
