/*
 * Jumps a RecyclerView to a position without animation.
 */
package scrolling

import androidx.recyclerview.widget.RecyclerView

/** Scrolls the list to [position] at once (0 is the top). */
fun RecyclerView.scrollToTop(position: Int) {
    scrollToPosition(position)
}
