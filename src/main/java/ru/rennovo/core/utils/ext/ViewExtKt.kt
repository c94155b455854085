/*
 * Visibility and state helpers for a Material app bar, text views and tab layouts.
 */
package ru.rennovo.core.utils.ext

import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import androidx.core.view.isVisible

fun AppBarLayout.isExpanded(): Boolean {
    val params = layoutParams as CoordinatorLayout.LayoutParams
    // Without an AppBarLayout.Behavior the result is false; only a zero offset, with no scroll at
    // all, counts as expanded.
    val behaviour: CoordinatorLayout.Behavior<*> = params.behavior ?: return false
    if (behaviour !is AppBarLayout.Behavior) return false
    return behaviour.topAndBottomOffset == 0
}

fun TextView.setTextOrHide(conditionString: String?, transform: ((String) -> String?)? = null) {
    // The parent is hidden, not the TextView, so its siblings go with it; blank input counts as
    // missing, and a null transform result falls back to the raw string.
    val parent = (this.parent as View)
    val noText = conditionString == null || conditionString.isBlank()
    val isTextVisible = !noText
    if (!noText) {
        text = transform?.invoke(conditionString!!) ?: conditionString
    }
    parent.isVisible = isTextVisible
}

fun TextView.setTextOrGone(text: CharSequence?) {
    val notShown = text.isNullOrBlank()
    if (!notShown) {
        setText(text)
    }
    visibility = if (notShown) View.GONE else View.VISIBLE
}

inline fun TabLayout.forEachTab(callback: (Int, TabLayout.Tab) -> Unit) {
    for (index in 0 until tabCount) {
        val tab: TabLayout.Tab? = getTabAt(index)
        if (tab != null) {
            callback(index, tab)
        }
    }
}
