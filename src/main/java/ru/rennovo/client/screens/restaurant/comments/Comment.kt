/*
 * A comments-list row whose item id comes from hashData over both the title and the subtitle.
 */
package ru.rennovo.client.screens.restaurant.comments

import adapter.AdapterItem

/**
 * One row of the comments list: the author as title and the comment text as subtitle.
 */
data class Comment(
    val title: String,
    val subtitle: String,
) : AdapterItem {
    override val itemId: Int
        get() = hashData(title, subtitle)
}
