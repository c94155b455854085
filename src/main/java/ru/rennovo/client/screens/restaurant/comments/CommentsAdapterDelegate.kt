package ru.rennovo.client.screens.restaurant.comments

import android.view.LayoutInflater
import adapter.AdapterItem
import app.ui.binding.ThreeTextBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun commentsAdapterDelegate(itemClickedListener: (item: Comment) -> Unit): AdapterDelegate<List<AdapterItem>> {
    return adapterDelegateViewBinding<Comment, AdapterItem, ThreeTextBinding>(
        // creates the item view binding
        { layoutInflater, root ->
            ThreeTextBinding.inflate(layoutInflater, root, false)
        },
        // this delegate handles only comment items
        { item, _, _ -> item is Comment },
        block = {

            // This listener is set once, outside the bind block, and calls item only when a click
            // happens, so it uses whatever item returns then rather than a value captured here.
            binding.footerView.setOnClickListener { itemClickedListener.invoke(item) }

            // bind the item's texts
            this.bind {
                binding.subtitleView.text = item.subtitle
                binding.titleView.text = item.title
            }
        },
        // layout inflater taken from the parent's context
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}
