/*
 * Draws a row with two texts, an optional bottom stripe and a top margin set by the item, for the
 * order details list.
 */
package ru.rennovo.client.screens.myorders.details.adapter.delegates

import app.ui.binding.FrameSeparatorTextBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import adapter.AdapterItem
import android.view.ViewGroup
import androidx.core.view.isVisible

fun orderDetailsAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<OrderDetailsCommonAdapterItem, AdapterItem, FrameSeparatorTextBinding>(
        { layoutInflater, root -> FrameSeparatorTextBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            (binding.frameContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(leftMargin, item.marginTop, rightMargin, bottomMargin)
            }
            binding.firstText.text = item.mainText
            binding.secondText.text = item.secondaryText
            binding.orderDetailsBottomStripe.isVisible = item.showBottomLine
        }
    }
