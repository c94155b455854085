/*
 * Holds a section title and an expanded flag; itemId is derived from title alone, so toggling
 * expanded keeps the same id.
 */
package ru.rennovo.client.screens.myorders.details.adapter.delegates

import adapter.AdapterItem

data class OrderDetailsCollapsingAdapterItem(
    val title: String,
    val expanded: Boolean
) : AdapterItem {
    override val itemId: Int
        get() = hashData(title)
}
