/*
 * Profile list item carrying a card's id, pan text and image.
 */
package ru.rennovo.client.screens.profile.main.adapter.delegates

import adapter.AdapterItem

data class AutoPayActiveAdapterItem(
    val cardId: Long,
    val cardPan: String,
    val cardImage: Int,
) : AdapterItem {
    /**
     * Only cardId is passed to hashData here.
     */
    override val itemId: Int
        get() = hashData(cardId)
}
