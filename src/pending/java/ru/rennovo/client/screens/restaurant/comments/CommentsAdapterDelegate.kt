package ru.rennovo.client.screens.restaurant.comments

import android.view.LayoutInflater
import adapter.AdapterItem
import app.ui.binding.ThreeTextBinding
import b6.c_2

fun commentsAdapterDelegate(itemClickedListener: (item: Comment) -> Unit): c_2<List<AdapterItem>> {
    return c6.b_2<Comment, AdapterItem, ThreeTextBinding>(
        // creates the item view binding
        { layoutInflater, root ->
            ThreeTextBinding.inflate(layoutInflater, root, false)
        },
        // this delegate handles only comment items
        { item, _, _ -> item is Comment },
        {

            // This listener is set once, outside the bind block, and calls d() only when a click
            // happens, so it uses whatever d() returns then rather than a value captured here.
            binding.footerView.setOnClickListener { itemClickedListener.invoke(d()) }

            // bind the item's texts
            this.a {
                binding.subtitleView.text = d().subtitle
                binding.titleView.text = d().title
            }
        },
        // layout inflater taken from the parent's context
        { parent -> LayoutInflater.from(parent.context) }
    )
}
