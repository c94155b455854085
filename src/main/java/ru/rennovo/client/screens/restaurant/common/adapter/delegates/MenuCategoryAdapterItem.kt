/*
 * Data for a menu category row; its itemId is computed by hashData from the category id.
 */
package ru.rennovo.client.screens.restaurant.common.adapter.delegates

import adapter.AdapterItem

data class MenuCategoryAdapterItem(
    val id: Int,
    val title: String
) : AdapterItem {
    override val itemId: Int get() = hashData(id)
}
