/*
 * Runs one alpha animation at a time on the view and switches its visibility around that
 * animation.
 */
package animation

import android.view.View

/**
 * Fades the view in or out over [duration] ms; a hidden view ends with [hiddenVisibility].
 */
fun View.animateVisibility(show: Boolean, duration: Long = 150L, hiddenVisibility: Int = View.GONE) {
    // Cancelling also drops a pending hide's end action, so a hide interrupted by a show never
    // sets hiddenVisibility afterwards.
    animate().cancel()
    if (show) {
        if (visibility != View.VISIBLE) {
            alpha = 0f
            visibility = View.VISIBLE
        }
        animate().alpha(1f).setDuration(duration).start()
    } else {
        animate().alpha(0f).setDuration(duration).withEndAction { visibility = hiddenVisibility }.start()
    }
}
