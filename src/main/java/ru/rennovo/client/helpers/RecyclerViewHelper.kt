/*
 * Attaches an adapter to a RecyclerView and can turn off item animations and hide the soft
 * keyboard while the list scrolls. Both entry points use the private scroll-listener helper, which
 * registers a ScrollListener on the view.
 */
package ru.rennovo.client.helpers

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.window.KeyboardUtils
import logging.Logger
import kotlin.math.abs

object RecyclerViewHelper {

    fun configure(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>?,
        hideKeyboard: Boolean = true,
        disableChangeAnimation: Boolean = true
    ) {
        adapter?.let { recyclerView.adapter = it}
        // Turns off change animations and also sets their duration to zero, so item updates redraw
        // without animating.
        if (disableChangeAnimation) {
            (recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            recyclerView.itemAnimator?.changeDuration = 0
        }
        if (hideKeyboard) {
            recyclerView.addScrollListener()
        }
    }

    /**
     * Unlike configure, this only sets durations to zero and can also do so for add animations. A
     * null itemAnimator leaves both durations as they are.
     */
    fun RecyclerView.setupWithAdapter(
        adapter: RecyclerView.Adapter<*>,
        hideKeyboard: Boolean = true,
        disableChangeAnimation: Boolean = true,
        disableAddAnimation: Boolean = true
    ) {
        this.adapter = adapter
        if (disableChangeAnimation) {
            itemAnimator?.changeDuration = 0
        }
        if (disableAddAnimation) {
            itemAnimator?.addDuration = 0
        }
        if (hideKeyboard) {
            this.addScrollListener()
        }
    }

    /**
     * Each call adds another listener, so setting up the same view twice stacks them.
     */
    private fun RecyclerView.addScrollListener() {
        this.addOnScrollListener(ScrollListener())
    }

    class ScrollListener() : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // dy is the vertical shift since the previous callback, so only moves larger than 5
            // pixels hide the keyboard. Any failure is logged with a fixed message, without the
            // exception itself.
            runCatching {
                // Скрываем клавиатуру при заметной вертикальной прокрутке
                if (abs(dy) > 5) {
                    KeyboardUtils.hideKeyboardFromView(recyclerView)
                }
            }.onFailure {
                Logger.instance.tag("RecyclerViewHelper")
                    .error("onScrolled failed ")
            }
        }
    }
}
