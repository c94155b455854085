/*
 * Immutable row model for a restaurant list adapter, holding display strings, optional label and
 * favorite state with ready drawables.
 */
package ru.rennovo.client.screens.restaurant.list.adapter.delegates

import adapter.AdapterItem
import android.graphics.drawable.Drawable

data class RestaurantAdapterItem(
    val id: Int,
    val imageUrl: String,
    val name:String,
    val label: Label?,
    val orderFrom:String,
    val deliveryTime: String,
    val deliveryPrice:String,
    val hasAction:Boolean,
    val rating:String?,
    val cuisines:String,
    val cuisinesMaxLines:Int,
    val address:String,
    val favorite:Boolean,
    val favoriteDrawable: Drawable,
    val cookTime:String,
) : AdapterItem {
    data class Label(
        val text:String,
        val backgroundDrawable:Drawable
    )

    /**
     * The itemId is derived by passing only id to hashData, so none of the displayed fields feed
     * into it.
     */
    override val itemId: Int get() = hashData(id)
}
