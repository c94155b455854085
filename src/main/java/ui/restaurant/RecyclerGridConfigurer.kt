/*
 * Configures a RecyclerView as a two-column grid with 8 dp spacing and no change animations. A
 * nested span lookup asks the supplied provider for the item at each position, and menu category
 * items span both columns.
 */
package ui.restaurant

import timber.log.Timber
import adapter.AdapterItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import decoration.SpacingItemDecoration
import ru.rennovo.client.screens.restaurant.common.adapter.delegates.MenuCategoryAdapterItem
import ru.rennovo.core.utils.ext.dpToPx

/**
 * Helper для настройки GridLayoutManager и декораций
 */
object RecyclerGridConfigurer {

    fun RecyclerView.setupGrid(adapterItemProvider: (Int) -> AdapterItem?) {
        // Настройка анимации элементов
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // These settings stop item updates from animating. The cast above throws if the animator
        // is null or is not a SimpleItemAnimator.
        itemAnimator?.changeDuration = 0

        val spacing = 8.dpToPx()
        val spacingItemDecoration = SpacingItemDecoration(spacing)
        addItemDecoration(spacingItemDecoration)

        val layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = GridSpanSizeLookup(adapterItemProvider)
        }
        setLayoutManager(layoutManager)
    }

    private class GridSpanSizeLookup(
        private val itemProvider: (Int) -> AdapterItem?
    ) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            // A negative position, or any exception from the provider, counts as no item and gives
            // span 1; an exception is logged first. For example, a MenuCategoryAdapterItem at
            // position 3 gets span 2.
            val item = try {
                if (position >= 0) itemProvider(position) else null
            } catch (error: Throwable) {
                Timber.tag("RestaurantMenuGridHelper").e(error, "getSpanSize failed")
                null
            }
            return if (item is MenuCategoryAdapterItem) 2 else 1
        }
    }
}
