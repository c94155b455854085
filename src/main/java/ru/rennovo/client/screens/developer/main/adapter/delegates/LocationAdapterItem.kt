/*
 * Holds an address string and an enabled flag for one list row.
 */
package ru.rennovo.client.screens.developer.main.adapter.delegates

import adapter.AdapterItem

data class LocationAdapterItem(
    val fullAddress: String,
    val isEnabled: Boolean,
) : AdapterItem {
    override val itemId: Int get() = hashData()
}
