/*
 * Sets the margins, text size and alpha of app bar header views from how far the bar has
 * collapsed.
 */
package ui.appbar

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlin.math.abs

/** Moves, sizes and fades the header views of a collapsing app bar; percentages run 0..100. */
object TitleStyler {

    /** The start margin shrinks from [px] to 0 as [percentage] grows. */
    fun scaleFrom(percentage: Float, px: Int, view: View) {
        // With px 48 and percentage 25 the margin is 48 * 75 / 100 = 36; percentages outside
        // 0..100 give negative or larger margins.
        val margin = (px * (100f - percentage) / 100f).toInt()
        // Laid out again only on a change: the app bar calls back on every layout.
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.takeIf { it.marginStart != margin }?.let {
            it.marginStart = margin
            view.layoutParams = it
        }
    }

    /** The end margin grows from 0 to [px] as [percentage] grows. */
    fun scaleTo(percentage: Float, px: Int, view: View) {
        // With px 48 and percentage 25 the margin is 12.
        val margin = (px * percentage / 100f).toInt()
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.takeIf { it.marginEnd != margin }?.let {
            it.marginEnd = margin
            view.layoutParams = it
        }
    }

    /** The text size goes from the expanded to the collapsed size as the bar collapses. */
    fun animateTitle(
        title: TextView,
        verticalOffset: Int,
        appBarTotalScreenlRange: Float,
        textSizeExpended: Float,
        textSizeCollapsed: Float,
        useCollapsedAsExpendedMin: Boolean,
    ) {
        // The offset is negative while collapsing: offset -60 in a range of 120 gives fraction
        // 0.5, and a range of 0 keeps the expanded size.
        val fraction = if (appBarTotalScreenlRange > 0) abs(verticalOffset) / appBarTotalScreenlRange else 0f
        // Expanded 24 sp and collapsed 16 sp at fraction 0.5 give 20 sp.
        var size = textSizeExpended + (textSizeCollapsed - textSizeExpended) * fraction
        // Keeps the size from dropping below the collapsed size when the offset goes past the
        // range.
        if (useCollapsedAsExpendedMin) size = maxOf(size, textSizeCollapsed)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /** The views are fully shown at 100 and gone at 0. */
    fun fadeViews(gonePercentage: Float, vararg views: View) {
        // Clamped so that values outside 0..100 still give a valid alpha.
        views.forEach { it.alpha = (gonePercentage / 100f).coerceIn(0f, 1f) }
    }
}
