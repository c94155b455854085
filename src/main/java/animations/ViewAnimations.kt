package animations

import android.view.View
import animation.animateVisibility

/** Shows the view, fading it in. */
fun View.fadeIn() = animateVisibility(true)

/** Shows the view; animated fades it in. */
fun View.show(animated: Boolean) = animateVisibility(true, if (animated) 150L else 0L)

/** Fades the view out, then hides it. */
fun View.hide() = animateVisibility(false)
