/*
 * A list item for the service-problems banner; its item id comes from hashData over both title and
 * content.
 */
package ru.rennovo.client.screens.restaurant.list.adapter.delegates

import adapter.AdapterItem

/**
 * The banner that tells about service problems, with its title and text.
 */
data class ProblemsBannerAdapterItem(
    val title: String,
    val content: String,
) : AdapterItem {
    override val itemId: Int
        get() = hashData(title, content)
}
