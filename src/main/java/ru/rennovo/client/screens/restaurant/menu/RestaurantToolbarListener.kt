/*
 * Reacts to the collapsing app bar's scroll offset by scaling, resizing and fading the restaurant
 * header views through TitleStyler, and by tinting the toolbar icons. Each call turns the offset
 * into an expanded percentage and its complement. It also derives a grey level from the offset and
 * theme, which becomes the icon tint. Menu items whose ids the provider returns keep their own
 * tint.
 */
package ru.rennovo.client.screens.restaurant.menu

import android.graphics.Color
import androidx.core.view.forEach
import app.ui.binding.CollapsingDetailBinding
import com.google.android.material.appbar.AppBarLayout
import ui.appbar.TitleStyler
import ru.rennovo.core.utils.ext.dpToPx
import ru.rennovo.core.utils.ext.isDarkTheme
import kotlin.math.abs
import kotlin.math.absoluteValue

class RestaurantToolbarListener(
    private val binding: CollapsingDetailBinding,
    private val ignoredMenuItemsIdsProvider: () -> List<Int>
): AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val scrollRange = appBarLayout.totalScrollRange.toFloat()
        // The offset runs from 0 when expanded to minus the scroll range when collapsed, so with a
        // range of 300 and an offset of -150, percentage is 50 and gonePercentage is 50.
        val percentage = 100f - 100f / scrollRange * verticalOffset.absoluteValue
        val gonePercentage = 100f - percentage
        val alphaInt = computeAlpha(scrollRange, verticalOffset)

        applyTint(alphaInt)
        updateTitleStyle(gonePercentage, verticalOffset, scrollRange)

        TitleStyler.scaleTo(gonePercentage, 72.dpToPx(), binding.restaurantRating)

        TitleStyler.animateTitle(
            title = binding.restaurantSubTitle,
            verticalOffset = verticalOffset,
            appBarTotalScreenlRange = scrollRange,
            textSizeExpended = 16f,
            textSizeCollapsed = 12f,
            useCollapsedAsExpendedMin = false
        )

        TitleStyler.fadeViews(
            gonePercentage = percentage,
            binding.restaurantSubTitle,
            binding.coverImage,
            binding.restaurantRating
        )
    }

    /**
     * In dark theme the level stays 255. In light theme it falls linearly from 255 to 0 as the bar
     * collapses, so a range of 300 and an offset of -150 give 127.5, truncated to 127.
     */
    private fun computeAlpha(totalScrollRange: Float, verticalOffset: Int): Int {
        return if (binding.root.context.isDarkTheme()){
            255
        } else {
            val alpha = 255f - (255f / totalScrollRange * abs(verticalOffset).toFloat())
            alpha.toInt()
        }

    }

    private fun updateTitleStyle(
        collapsedPercentage: Float,
        verticalOffset: Int,
        totalScrollRange: Float
    ) {
        // The title receives scaleFrom and scaleTo in this order, followed by a text-size
        // animation from 24 expanded to 20 collapsed.
        TitleStyler.scaleFrom(collapsedPercentage, 24.dpToPx(), binding.restaurantTitle)
        TitleStyler.scaleTo(collapsedPercentage, 39.dpToPx(), binding.restaurantTitle)

        TitleStyler.animateTitle(
            title = binding.restaurantTitle,
            verticalOffset = verticalOffset,
            appBarTotalScreenlRange = totalScrollRange,
            textSizeExpended = 24f,
            textSizeCollapsed = 20f,
            useCollapsedAsExpendedMin = true
        )
    }

    private fun applyTint(currentColor: Int) {
        val color = clampChannel(currentColor).let {
            // The clamped level is written into all three RGB channels, so 127 becomes the opaque
            // grey #7F7F7F, and 255 gives white.
            Color.parseColor("#%02X%02X%02X".format(it, it, it))
        }

        binding.toolbar.navigationIcon?.setTint(color)

        binding.toolbar.menu.forEach {
            val menuItem = it.icon
            // The provider is invoked for every item on every offset change, so the ignored ids
            // always reflect its current answer.
            if (ignoredMenuItemsIdsProvider().contains(it.itemId)){
                //skip it
            } else {
                menuItem?.setTint(color)
            }
        }
    }

    /**
     * Values above 255 become 255, and zero or negative values become 0.
     */
    private fun clampChannel(currentColor: Int) =
        if (currentColor > 255) {
            255
        } else currentColor.takeIf {
            it > 0
        } ?: 0
}
