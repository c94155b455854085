/*
 * Immutable UI state for a comments screen, holding loading, empty-view and error-layout flags, an
 * error message, and the comment items to show.
 */
package ru.rennovo.client.screens.restaurant.comments

import errors.ErrorMessage

data class CommentsViewState(
    val loading: Boolean = false,
    val showEmptyView: Boolean = false,
    val showErrorLayout: Boolean = false,
    val errorMessage: ErrorMessage = ErrorMessage.NONE,
    val commentsList: List<ErrorSideEffect.Comments.CommentItem> = emptyList()
)
