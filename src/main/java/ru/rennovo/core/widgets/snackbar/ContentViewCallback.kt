/*
 * Declares the fade-in and fade-out hooks the bottom bar calls on its content.
 */
package ru.rennovo.core.widgets.snackbar

interface ContentViewCallback : com.google.android.material.snackbar.ContentViewCallback {
    override fun animateContentIn(delay: Int, duration: Int)

    override fun animateContentOut(delay: Int, duration: Int)
}
