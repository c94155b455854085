/*
 * Holds banner text and a bottom-line flag; itemId is derived from text only.
 */
package ru.rennovo.client.screens.myorders.details.adapter.delegates

import adapter.AdapterItem

data class OrderDetailsSimpleTextAdapterItem(
    val text: CharSequence,
    val showBottomLine: Boolean
) : AdapterItem {
    override val itemId: Int
        get() = hashData(text)
}
