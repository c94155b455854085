/*
 * Builds the adapter delegate for ProblemsBannerAdapterItem rows. It inflates CardItemBinding and,
 * on each bind, fills the subtitle from item.content and the title from item.title.
 */
package ru.rennovo.client.screens.restaurant.list.adapter.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.CardItemBinding
import adapter.AdapterItem

/**
 * Delegate for ProblemsBannerAdapterItem rows. It attaches no click listeners.
 */
internal fun weHaveProblemsAdapterDelegate(): AdapterDelegate<List<AdapterItem>> {
	val createBinding = { layoutInflater: LayoutInflater, root: ViewGroup ->
		CardItemBinding.inflate(layoutInflater, root, false)
	}
	val isForViewType = { item: AdapterItem, _: List<AdapterItem>, _: Int -> item is ProblemsBannerAdapterItem }
	// The initializer only registers a bind block, so holder creation does nothing beyond
	// inflation. Both texts are set again on every bind and replace the strings a recycled row
	// still shows.
	val initializer: AdapterDelegateViewBindingViewHolder<ProblemsBannerAdapterItem, CardItemBinding>.() -> Unit = {
		bind {
			with(binding) {
				subtitle.setText(item.content)
				title.setText(item.title)
			}
		}
	}
	val layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
	return adapterDelegateViewBinding(createBinding, isForViewType, layoutInflater, initializer)
}
