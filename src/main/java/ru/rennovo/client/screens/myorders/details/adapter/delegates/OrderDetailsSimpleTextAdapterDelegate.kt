/*
 * Builds an adapter delegate that claims OrderDetailsSimpleTextAdapterItem entries and draws them
 * with a FrameBannerBinding layout. The layout is inflated with attachToParent false, leaving the
 * parent to attach each holder view. On each bind, the item's text goes into messageText and its
 * flag sets the bottom stripe's visibility.
 */
package ru.rennovo.client.screens.myorders.details.adapter.delegates

import adapter.AdapterItem
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.FrameBannerBinding

fun createOrderDetailsSimpleTextAdapterDelegate(): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding(
    { inflater, container -> FrameBannerBinding.inflate(inflater, container, false) },
    { item, _, _ -> item is OrderDetailsSimpleTextAdapterItem },
    { LayoutInflater.from(it.context) },
    fun AdapterDelegateViewBindingViewHolder<OrderDetailsSimpleTextAdapterItem, FrameBannerBinding>.() {
        bind {
            binding.messageText.text = item.text
            // With false, isVisible sets the stripe to GONE, so it takes no layout space rather
            // than leaving a blank gap.
            binding.orderDetailsBottomStripe.isVisible = item.showBottomLine
        }
    }
)
