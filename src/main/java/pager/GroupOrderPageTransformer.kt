/*
 * For every page the pager lays out, turns the page's position into a closeness between 0 and 1.
 * Both the card's elevation and its scale grow with that closeness, and pages that are not
 * CardViews are left untouched.
 */
package pager

import android.view.View
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import ru.rennovo.client.screens.myorders.list.adapter.GroupOrderCardPagerAdapter
import kotlin.math.abs
import kotlin.math.min

/**
 * Lifts the group-order card in the middle of the pager: its shadow grows to the adapter's maximum
 * and it is drawn slightly larger, while the neighbours keep the base elevation.
 */
class GroupOrderPageTransformer(
    private val viewPager: ViewPager,
    private val adapter: GroupOrderCardPagerAdapter,
) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val card = page as? CardView ?: return
        // 0 for the current page, 1 for a page one width or more away; padding shifts the centre.
        val offset = viewPager.paddingLeft.toFloat() / viewPager.measuredWidth.coerceAtLeast(1)
        // With no padding, a page at position 0.25 gets closeness 0.75 and scale 1.075; at
        // position 1 or beyond, closeness is 0 and the scale stays 1.
        val closeness = 1f - min(abs(position - offset), 1f)
        val baseElevation = adapter.baseElevation
        // Grows linearly from baseElevation at closeness 0 to baseElevation times
        // MAX_ELEVATION_FACTOR at closeness 1.
        card.cardElevation = baseElevation + baseElevation * (GroupOrderCardPagerAdapter.MAX_ELEVATION_FACTOR - 1) * closeness
        val scale = 1f + SCALE_STEP * closeness
        card.scaleX = scale
        card.scaleY = scale
    }

    private companion object {
        const val SCALE_STEP = 0.1f
    }
}
