/*
 * Turns each ErrorSideEffect case into a CommentsViewState where exactly one display flag or the
 * comment list is set.
 */
package ru.rennovo.client.screens.restaurant.comments

import errors.ErrorMessage

// Maps a screen state to what the comments sheet shows.
fun ErrorSideEffect.toCommentsViewState(): CommentsViewState = when (this) {
    // All other fields keep their constructor defaults.
    ErrorSideEffect.Loading -> CommentsViewState(loading = true)
    is ErrorSideEffect.Error -> CommentsViewState(
        showErrorLayout = true,
        errorMessage = ErrorMessage.fromText(message)
    )
    is ErrorSideEffect.Empty -> CommentsViewState(showEmptyView = true)
    is ErrorSideEffect.Comments -> CommentsViewState(commentsList = comments)
}
