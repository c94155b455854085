package pager

import android.view.View
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.min
import ru.rennovo.client.screens.myorders.list.adapter.GroupOrderCardPagerAdapter

/**
 * The centred group-order card is full size and raised; its neighbours shrink and sink as they move
 * away from the centre.
 */
class GroupOrderPageTransformer(
    private val viewPager: ViewPager,
    private val adapter: GroupOrderCardPagerAdapter
) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // With side padding the centred page sits at paddingLeft / clientWidth, not at 0.
        val clientWidth = (viewPager.width - viewPager.paddingLeft - viewPager.paddingRight).coerceAtLeast(1)
        val offset = min(abs(position - viewPager.paddingLeft.toFloat() / clientWidth), 1f)
        val scale = 1f - SCALE_DELTA * offset
        page.scaleX = scale
        page.scaleY = scale
        val card = page as? CardView ?: return
        card.cardElevation = adapter.baseElevation * (1f + (GroupOrderCardPagerAdapter.MAX_ELEVATION_FACTOR - 1) * (1f - offset))
    }

    companion object {
        private const val SCALE_DELTA = 0.1f
    }
}
