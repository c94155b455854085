/*
 * Holds the data the card row binds; itemId comes from hashData applied to cardId alone, so items
 * for the same card share an id whatever their other fields.
 */
package ru.rennovo.client.screens.profile.common.adapter.delegates

import adapter.AdapterItem
import android.graphics.drawable.Drawable

data class CommonCardAdapterItem(
    val cardId: Long,
    val cardPan: String,
    val cardImage: Int,
    val actionDrawable: android.graphics.drawable.Drawable?,
    val isSelected: Boolean,
    val isInEditMode: Boolean,
    val clickable: Boolean,
    val background: Drawable,
    val paddingBottom: Int
) : AdapterItem {
    override val itemId: Int
        get() = hashData(cardId)
}
