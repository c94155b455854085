/*
 * An immutable model for one supplier row, holding preformatted strings, the source Restaurant and
 * a ready favorite Drawable.
 */
package ru.rennovo.client.screens.supplier.presentation.adapter.delegates

import adapter.AdapterItem
import android.graphics.drawable.Drawable
import ru.rennovo.client.model.dto.restaurant.Restaurant

data class SupplierAdapterItem(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val staffOrderSum: String,
    val orderFrom: String,
    val deliveryTime: String,
    val deliveryPrice: String,
    val hasAction: Boolean,
    val rating: String?,
    val cuisines: String,
    val priceCategory: Int,
    val showOrderSum: Boolean,
    val restaurant: Restaurant,
    val favorite: Boolean,
    val favoriteDrawable: Drawable,
) : AdapterItem {
    /**
     * Items with the same id report equal itemId even when their other fields differ.
     */
    override val itemId: Int
        get() = id
}
