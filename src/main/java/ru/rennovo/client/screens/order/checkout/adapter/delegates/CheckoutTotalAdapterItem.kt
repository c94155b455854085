/*
 * Holds the formatted sums, send-button state and bottom padding for the checkout total row in the
 * adapter.
 */
package ru.rennovo.client.screens.order.checkout.adapter.delegates

import adapter.AdapterItem

data class CheckoutTotalAdapterItem(
    val myCartSum: String,
    val deliverySum: String,
    val totalSum: String,
    val sendButtonEnabled: Boolean,
    val bottomPadding: Int
) : AdapterItem {
    /**
     * Not stored: the id is recomputed from hashData() on every read.
     */
    override val itemId: Int get() = hashData()
}
