package ru.rennovo.client.screens.restaurant.common.adapter.delegates

import android.view.LayoutInflater
import app.ui.binding.TextRowBinding
import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Renders MenuCategoryAdapterItem as a plain text row showing its title; no click handling is
 * attached here.
 */
fun menuCategoryAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding(
        { inflater, parent -> TextRowBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is MenuCategoryAdapterItem },
        block = { vh: AdapterDelegateViewBindingViewHolder<MenuCategoryAdapterItem, TextRowBinding> ->
            vh.bind { vh.binding.text.text = vh.item.title }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
