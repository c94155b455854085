package ru.rennovo.client.screens.restaurant.common.adapter.delegates

import android.view.LayoutInflater
import app.ui.binding.TextRowBinding
import adapter.AdapterItem
import adapterdelegate.AdapterDelegate
import viewbinding.DelegateViewHolder
import viewbinding.ViewBindingAdapterDelegate

/**
 * Renders MenuCategoryAdapterItem as a plain text row showing its title; no click handling is
 * attached here.
 */
fun menuCategoryAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    ViewBindingAdapterDelegate(
        { inflater, parent -> TextRowBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is MenuCategoryAdapterItem },
        { vh: DelegateViewHolder<MenuCategoryAdapterItem, TextRowBinding> ->
            vh.onBind { vh.binding.text.text = vh.item.title }
        },
        { LayoutInflater.from(it.context) }
    )
