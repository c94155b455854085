/*
 * Scrolls a RecyclerView smoothly until the target item's top lines up with the list's top.
 */
package scroll

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** Scrolls smoothly until the target item stands at the top of the list. */
class SmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}

fun RecyclerView.smoothScrollTo(position: Int, scroller: SmoothScroller) {
    scroller.targetPosition = position
    // Nothing happens while the list has no layout manager.
    layoutManager?.startSmoothScroll(scroller)
}
