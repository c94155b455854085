/*
 * Describes a payment method row with label text, an icon Int and a clickable flag.
 */
package ru.rennovo.client.screens.order.checkout.adapter.delegates

import adapter.AdapterItem

internal data class CheckoutPaymentMethodAdapterItem(val text: String, val icon: Int, val clickable: Boolean) :
    AdapterItem {
    override val itemId: Int get() = hashData()
}
