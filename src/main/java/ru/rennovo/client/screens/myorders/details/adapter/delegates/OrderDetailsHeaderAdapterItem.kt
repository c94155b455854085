/*
 * Holds header text, secondary text and an action-button flag; itemId is derived from text alone,
 * so changing the other two fields keeps the same id.
 */
package ru.rennovo.client.screens.myorders.details.adapter.delegates

import adapter.AdapterItem

data class OrderDetailsHeaderAdapterItem(
    val text: String,
    val secondaryText: String,
    val showActionButtons: Boolean
) : AdapterItem {
    override val itemId: Int
        get() = hashData(text)
}
