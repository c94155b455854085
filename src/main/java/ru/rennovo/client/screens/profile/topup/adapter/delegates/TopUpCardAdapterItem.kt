/*
 * Card row item for an adapter list, holding the card's id, masked number, image, selection state,
 * background and bottom padding.
 */
package ru.rennovo.client.screens.profile.topup.adapter.delegates

import adapter.AdapterItem
import android.graphics.drawable.Drawable

@Deprecated(
    message = "Migrate to CommonCardAdapterItem"
)
data class TopUpCardAdapterItem(
    val cardId: Long,
    val cardPan: String,
    val cardImage: Int,
    val isSelected: Boolean,
    val background: Drawable,
    val paddingBottom: Int,
) : AdapterItem {
    /**
     * itemId is recomputed on each read, with cardId as the only argument passed to hashData.
     */
    override val itemId: Int
        get() = hashData(cardId)
}
