/*
 * Day row state whose id is derived from orderDate alone, so equal dates give equal ids.
 */
package ru.rennovo.client.screens.supplier.presentation.adapter.delegates

import java.io.Serializable
import adapter.AdapterItem

data class DayOfWeekAdapterItem(
    val title: CharSequence,
    val orderDate: String,
    val isEnabled: Boolean,
    val isSelected: Boolean,
): AdapterItem, Serializable {

    override val itemId: Int
        get() = hashData(orderDate)
}
