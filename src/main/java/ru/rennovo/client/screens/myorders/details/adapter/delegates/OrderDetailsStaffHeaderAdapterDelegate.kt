/*
 * Builds an adapter delegate that claims only OrderDetailsStaffHeaderAdapterItem entries and shows
 * each title in the captionText of a FrameTextBinding2 layout. The layout is inflated without
 * attaching to the parent.
 */
package ru.rennovo.client.screens.myorders.details.adapter.delegates

import adapter.AdapterItem
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.FrameTextBinding2

fun createOrderDetailsStaffHeaderAdapterDelegate(): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding(
    { inflater, container -> FrameTextBinding2.inflate(inflater, container, false) },
    { item, _, _ -> item is OrderDetailsStaffHeaderAdapterItem },
    { LayoutInflater.from(it.context) },
    fun AdapterDelegateViewBindingViewHolder<OrderDetailsStaffHeaderAdapterItem, FrameTextBinding2>.() {
        bind {
            // Runs on every bind, so a recycled holder always shows the title of its current item.
            binding.captionText.text = item.title
        }
    }
)
