/*
 * Triggers paged loading for a RecyclerView. When a downward scroll driven by a drag or fling
 * reaches the list end, it asks the listener whether more can load, then posts the load after 100
 * ms. A flag blocks repeat triggers until the posted runnable runs.
 */
package ru.rennovo.client.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import ru.rennovo.core.utils.ext.lazyNone

class OnNextPageListener(private val onCheckListener: PageLoadListener) : RecyclerView.OnScrollListener() {

    interface PageLoadListener {
        fun canLoadMore(): Boolean
        fun loadNextPage()
    }

    private var scrollState = RecyclerView.SCROLL_STATE_IDLE

    private val isScrollingActive: Boolean
        get() = scrollState == RecyclerView.SCROLL_STATE_SETTLING || scrollState == RecyclerView.SCROLL_STATE_DRAGGING

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollState = newState
    }

    private var loadingInProgress = false

    private val scrollRunnable by lazyNone {
        Runnable {
            onCheckListener.loadNextPage()
            loadingInProgress = false
        }}

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        // The cast is unchecked, so a layout manager that is not a LinearLayoutManager throws
        // here.
        val isLastItemVisible = layoutManager != null && (layoutManager as LinearLayoutManager).isNearEnd()

        if (isLastItemVisible && dy > 0 && isScrollingActive && !loadingInProgress && onCheckListener.canLoadMore()) {
            loadingInProgress = true

            Logger.root.tag("OnNextPageListener").log("onScrolled: triggered")
            // Drops any still-pending post so only one runnable is queued at a time.
            recyclerView.removeCallbacks(scrollRunnable)
            recyclerView.postDelayed(scrollRunnable, 100L)
        }
    }

    companion object {
        /**
         * True when the last adapter item is laid out; e.g. first visible 17 plus 3 children
         * reaches 20 items.
         */
        fun LinearLayoutManager.isNearEnd(): Boolean {
            val firstVisibleItem = findFirstVisibleItemPosition()
            val visibleItemCount = childCount
            val totalItemCount = itemCount
            return firstVisibleItem + visibleItemCount >= totalItemCount
        }
    }
}
