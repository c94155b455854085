/*
 * Builds the adapter delegate that shows a checkout time row in a card and sends taps to the
 * listener as SELECT_TIME actions. The click listener is attached once per view holder, and bind
 * refreshes the text and icon for whichever item is currently bound.
 */
package ru.rennovo.client.screens.order.checkout.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.CardInfoBinding2
import ru.rennovo.client.screens.order.checkout.adapter.CheckoutAdapter.AdapterAction

internal fun checkoutTimeAdapterDelegate(
    itemClickedListener: ActionHandler<AdapterAction>,
): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<CheckoutTimeAdapterItem, AdapterItem, CardInfoBinding2>(
        { layoutInflater, root -> CardInfoBinding2.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is CheckoutTimeAdapterItem },
    ) {

        binding.cardView.setOnClickListener {
            // The item is read when the tap happens, so a row whose clickable is false ignores the
            // tap.
            if (item.clickable) {
                itemClickedListener.onAction(
                    item,
                    AdapterAction.SELECT_TIME,
                    null,
                )
            }
        }

        bind {
            binding.valueText.text = item.title
            // The icon shows only on rows that respond to taps.
            binding.iconView.isVisible = item.clickable
        }

    }
