/*
 * Holds one title, which is also the only input to itemId.
 */
package ru.rennovo.client.screens.myorders.details.adapter.delegates

import adapter.AdapterItem

data class OrderDetailsStaffHeaderAdapterItem(
    val title: String
) : AdapterItem {
    override val itemId: Int
        get() = hashData(title)
}
