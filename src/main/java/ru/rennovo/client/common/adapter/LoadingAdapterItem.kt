/*
 * Adapter item for a loading row, optionally drawn flat.
 */
package ru.rennovo.client.common.adapter

import adapter.AdapterItem

data class LoadingAdapterItem(
    val flat: Boolean
): AdapterItem {
    override val itemId: Int
        get() = hashData()
}
