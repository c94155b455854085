/*
 * Produces and refreshes the custom views for the cuisine tabs. getTabView fills a view with a
 * page's title and icon, and updateTabIcon reloads the icon of an existing tab for its current
 * selection state. Both load icons through loadTabIcon, which reads each item's image from the
 * adapter.
 */
package ru.rennovo.client.screens.restaurant.pager.adapter

import com.bumptech.glide.load.engine.DiskCacheStrategy

import mainthread.MainThreadChecker

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.NoTransition
import android.graphics.drawable.Drawable

import ru.rennovo.client.R
import ru.rennovo.client.glide.TintTransformation
import ru.rennovo.core.utils.ext.lazyNone

/**
 * Builds custom tab views for the adapter's pages. Views are cached by page title, so pages with
 * equal titles share one view unless it is already attached to a tab.
 */
class TabCustomViewHelper(
    private val appContext: Context,
    private val adapter: RestaurantDynamicPagerAdapter,
) {
    private val layoutInflaterLazy: Lazy<LayoutInflater> = lazyNone {
        LayoutInflater.from(appContext)
    }

    private val layoutInflater: LayoutInflater
        get() = layoutInflaterLazy.value

    /**
     * Keyed by page title; when the cached view is already attached, the entry is overwritten by
     * the newly inflated one.
     */
    private val viewCache: MutableMap<String, View> = mutableMapOf()

    /**
     * The transition factory always returns NoTransition, so icons swap without animation, and
     * DiskCacheStrategy.ALL caches both the source and the transformed image.
     */
    private fun loadTabIcon(imageView: ImageView, context: Context, position: Int, selected: Boolean) {
        val pageItem = adapter.getAdapterItem(position)
        val tintTransformation = TintTransformation(context, pageItem.title, selected)

        Glide.with(context).load(pageItem.image)
            .transition(DrawableTransitionOptions.with { _, _ ->
                NoTransition.get<Drawable>()
            })
            .apply(
                RequestOptions()
                    .transform(tintTransformation)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .into(imageView)
    }

    /**
     * Main thread only. For example, a second request for an attached Pizza tab inflates a fresh
     * view, which then replaces the cached one; the icon is tinted as selected only at the
     * adapter's selectedPosition.
     */
    @SuppressLint("InflateParams")
    fun getTabView(position: Int): View {
        MainThreadChecker.checkOnMainThread()
        val title = adapter.getPageTitle(position).toString()

        val result: View = viewCache[title]?.takeIf { it.parent == null } ?: layoutInflater.inflate(R.layout.tab_layout_view, null).also {
            viewCache[title] = it
        }

        val textView = result.findViewById<TextView>(R.id.tab_txt)
        val imageView = result.findViewById<ImageView>(R.id.icon)

        textView.text = title

        loadTabIcon(imageView, appContext, position, position == adapter.selectedPosition)

        return result
    }

    /**
     * Takes position and selection from the tab itself rather than from the adapter; a tab whose
     * view has no icon is left unchanged.
     */
    fun updateTabIcon(tab: TabLayout.Tab) {
        val imageView = tab.view.findViewById<ImageView>(R.id.icon)
        val position = tab.position
        val selected = tab.isSelected

        imageView?.run {
            loadTabIcon(imageView, appContext, position, selected)
        }
    }
}
