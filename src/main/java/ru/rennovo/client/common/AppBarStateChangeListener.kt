/*
 * Turns AppBarLayout offset callbacks into an EXPANDED or COLLAPSED state, split at a fraction of
 * the scroll range, and calls the abstract onStateChanged only when that state differs from the
 * last one stored. The stored state starts as IDLE, so the first offset that lands in either zone
 * is reported.
 */
package ru.rennovo.client.common

import com.google.android.material.appbar.AppBarLayout

abstract class AppBarStateChangeListener(private val divideBy: Int = 2) : AppBarLayout.OnOffsetChangedListener {
    enum class State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Last reported state, checked before each callback so repeated offsets in the same zone do
     * not fire again.
     */
    private var state: State = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when {
            // The threshold uses integer division. For example, range 300 with divideBy 2 gives
            // 150, so offset -150 counts as EXPANDED and -151 as COLLAPSED.
            Math.abs(verticalOffset) <= appBarLayout.totalScrollRange / divideBy -> {
                if (state != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED)
                }
                state = State.EXPANDED
            }
            Math.abs(verticalOffset) >= appBarLayout.totalScrollRange / divideBy -> {
                if (state != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED)
                }
                state = State.COLLAPSED
            }
            else -> {
                if (state != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE)
                }
                state = State.IDLE
            }
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
