/*
 * Row data for one image; itemId is derived from id alone, not uri.
 */
package ru.rennovo.client.screens.feedback2.message.adapter.delegates

import adapter.AdapterItem

data class ImageFileAdapterItem(
    val id: Int,
    val uri: String
) : AdapterItem {

    override val itemId: Int
        get() = hashData(id)
}
