/*
 * The comments sheet is in one of these states at a time: Loading and Empty carry nothing, Error
 * carries the text to show, and Comments carries the author-and-text pairs.
 */
package ru.rennovo.client.screens.restaurant.comments

/**
 * State of the comments sheet: loading, an error text, no comments, or the loaded comments.
 */
sealed class ErrorSideEffect {
    data object Loading : ErrorSideEffect()

    data class Error(val message: String) : ErrorSideEffect()

    data object Empty : ErrorSideEffect()

    data class Comments(val comments: List<CommentItem>) : ErrorSideEffect() {
        data class CommentItem(val author: String, val text: String)
    }
}
