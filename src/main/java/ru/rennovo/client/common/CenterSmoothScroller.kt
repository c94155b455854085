/*
 * Smooth scroller that brings the target view to the center of the visible box instead of aligning
 * an edge, at a speed tied to screen density.
 */
package ru.rennovo.client.common

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(context: Context, private val orientation: Orientation) : LinearSmoothScroller(context) {
    companion object {}

    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // The result is the distance from the view's center to the box's center. For box 0..1000
        // and view 100..300 it is 500 - 200 = 300, moving the view forward by 300.
        val viewCenter = viewStart + (viewEnd - viewStart) / 2
        return when (orientation) {
            Orientation.HORIZONTAL -> boxStart + (boxEnd - boxStart) / 2 - viewCenter
            Orientation.VERTICAL -> boxStart + (boxEnd - boxStart) / 2 - viewCenter
        }
    }

    protected override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Milliseconds per pixel, so one inch of scrolling takes about 1 ms at any density.
        return 1f / displayMetrics.densityDpi
    }

    enum class Orientation {
        HORIZONTAL,
        VERTICAL
    }
}
