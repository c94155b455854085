package ru.rennovo.core.widgets.snackbar

/**
 * In the shown implementation, delay and duration are milliseconds passed to view property
 * animators.
 */
interface ContentViewCallback {
    fun animateContentIn(delay: Int, duration: Int)

    fun animateContentOut(delay: Int, duration: Int)
}
