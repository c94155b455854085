/*
 * attach picks the container, and show adds at most one overlay at a time. hide, or setting
 * isShown to false, takes the overlay out.
 */
package loading

import android.view.Gravity
import androidx.annotation.ColorRes
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Full-screen progress over a fragment's view: a clickable overlay with a centred ProgressBar,
 * added to the attached root (or to a given ViewGroup) and removed again by hide().
 */
class LoadingLayoutManager {

    private var root: ViewGroup? = null
    private var overlay: View? = null

    var isShown: Boolean
        get() = overlay != null
        set(value) {
            if (value) show() else hide()
        }

    fun attach(view: View) {
        // A view that is not a ViewGroup leaves root null, so show() and showState do nothing.
        root = view as? ViewGroup
    }

    fun show() {
        root?.let { show(it) }
    }

    fun show(viewGroup: ViewGroup) {
        // If the overlay already sits over this group, nothing happens; otherwise any overlay
        // elsewhere is removed first.
        if (overlay?.parent === viewGroup) return
        hide()
        overlay = FrameLayout(viewGroup.context).apply {
            // Clickable, so taps land on the overlay instead of on the views beneath it.
            isClickable = true
            addView(
                ProgressBar(context),
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        }.also {
            // Added last and at full size, so it covers the group's other children.
            viewGroup.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /** Shows the progress over a background of the given colour. */
    fun showState(@ColorRes colorRes: Int) {
        show()
        overlay?.setBackgroundResource(colorRes)
    }

    fun hide() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }
}
