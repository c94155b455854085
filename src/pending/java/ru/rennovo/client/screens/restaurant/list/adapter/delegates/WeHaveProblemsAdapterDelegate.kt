package ru.rennovo.client.screens.restaurant.list.adapter.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import b6.c_2
import c6.a_2
import c6.b_2
import app.ui.binding.CardItemBinding
import adapter.AdapterItem

/**
 * Delegate for ErrorMessage rows. It attaches no click listeners.
 */
internal fun weHaveProblemsAdapterDelegate(): c_2<List<AdapterItem>> {
	val createBinding = { layoutInflater: LayoutInflater, root: ViewGroup ->
		CardItemBinding.inflate(layoutInflater, root, false)
	}
	// Matches purely by type. The list and position are unused.
	val isForViewType = { item: AdapterItem, _: List<AdapterItem>, _: Int -> item is ErrorMessage }
	val initializer: a_2<ErrorMessage, CardItemBinding>.() -> Unit = {
		a {
			with(binding) {
				subtitle.setText(d().subtitle)
				title.setText(d().title)
			}
		}
	}
	val layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
	return b_2(createBinding, isForViewType, initializer, layoutInflater)
}
