package animations

import android.view.View

private const val DURATION = 300L

/** Shows the view and fades it in from transparent. */
fun View.fadeIn() {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(DURATION)
}

/** Shows the view, fading it in when animated is true. */
fun View.show(animated: Boolean) {
    if (animated) fadeIn() else visibility = View.VISIBLE
}

/** Fades the view out, then hides it. */
fun View.hide() {
    animate().alpha(0f).setDuration(DURATION).withEndAction { visibility = View.GONE }
}
