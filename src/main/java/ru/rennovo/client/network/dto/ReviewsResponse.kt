/*
 * Decodes a list of comments, each an author and a text; a missing list decodes empty.
 */
package ru.rennovo.client.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReviewsResponse(val comments: List<Comment> = emptyList()) {

    @Serializable
    data class Comment(val author: String, val text: String)
}
