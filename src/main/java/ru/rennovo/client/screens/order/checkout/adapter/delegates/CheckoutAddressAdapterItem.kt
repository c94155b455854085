/*
 * Holds the optional address parts of one checkout list row, each a nullable string, as an adapter
 * item.
 */
package ru.rennovo.client.screens.order.checkout.adapter.delegates

import adapter.AdapterItem

internal data class CheckoutAddressAdapterItem(
    val city: String?,
    val address: String?,
    val apt: String?,
    val entrance: String?,
    val intercom: String?,
    val floor: String?,
) : AdapterItem {
    override val itemId: Int get() = hashData()
}
