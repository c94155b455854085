/*
 * Creates an adapter delegate that shows MenuCategoryAdapterItem entries as a single text row. It
 * accepts an item only by type check and inflates TextRowBinding with an inflater taken from the
 * parent's context, leaving attachment to the RecyclerView. On each bind it writes the item's
 * title into the row's text view.
 */
package ru.rennovo.client.screens.restaurant.common.adapter.delegates

import android.view.LayoutInflater
import app.ui.binding.TextRowBinding
import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun menuCategoryAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<MenuCategoryAdapterItem, AdapterItem, TextRowBinding>(
        { inflater, parent -> TextRowBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is MenuCategoryAdapterItem },
        block = { val vh: AdapterDelegateViewBindingViewHolder<MenuCategoryAdapterItem, TextRowBinding> = this
            vh.bind { vh.binding.text.text = vh.item.title }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
