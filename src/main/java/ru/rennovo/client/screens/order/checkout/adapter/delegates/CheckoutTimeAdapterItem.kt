/*
 * Holds a time row's title and whether tapping it sends a time-selection action.
 */
package ru.rennovo.client.screens.order.checkout.adapter.delegates

import adapter.AdapterItem

internal data class CheckoutTimeAdapterItem(val title: String, val clickable: Boolean) : AdapterItem {
    override val itemId: Int get() = hashData()
}
