/*
 * Builds the list-adapter delegate that inflates a separator-and-three-texts layout for
 * OrderDetailsDishAdapterItem rows. On each bind it applies the item's top margin, fills the texts
 * and shows or hides the bottom stripe.
 */
package ru.rennovo.client.screens.myorders.details.adapter.delegates

import adapter.AdapterItem
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.FrameSeparatorThreeTextBinding

fun orderDetailsDishAdapterDelegate() : AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<OrderDetailsDishAdapterItem, AdapterItem, FrameSeparatorThreeTextBinding>(
        { layoutInflater, root -> FrameSeparatorThreeTextBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            val binding = this.binding
            val item = this.item
            val params =
                binding.frameContainer.layoutParams as ViewGroup.MarginLayoutParams
            // Only the top margin is replaced from the item, so a recycled view cannot keep a
            // previous row's margin.
            params.setMargins(
                params.leftMargin,
                item.marginTop,
                params.rightMargin,
                params.bottomMargin
            )
            binding.firstText.text = item.title
            binding.thirdText.text = item.subtitle
            // The price goes to the second text view and the subtitle to the third.
            binding.secondText.text = item.price
            binding.orderDetailsBottomStripe.visibility = if (item.showBottomLine) View.VISIBLE else View.GONE
        }
    }
