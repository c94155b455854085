/*
 * Builds the adapter delegate for the checkout total row on a shared title-row binding. bind
 * copies the cart, delivery and total sums into the detail, title and caption views, and the
 * action button sends SEND_ORDER to the listener.
 */
package ru.rennovo.client.screens.order.checkout.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import androidx.core.view.updatePadding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.TitleRowBinding
import ru.rennovo.client.screens.order.checkout.adapter.CheckoutAdapter.AdapterAction

internal fun checkoutTotalAdapterDelegate(
    itemClickedListener: ActionHandler<AdapterAction>,
): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<CheckoutTotalAdapterItem, AdapterItem, TitleRowBinding>(
        { layoutInflater, root -> TitleRowBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is CheckoutTotalAdapterItem },
    ) {

        // Taps are not checked here, so only a disabled button, set when sendButtonEnabled is
        // false, stops SEND_ORDER.
        binding.actionButton.setOnClickListener {
            itemClickedListener.onAction(
                item,
                AdapterAction.SEND_ORDER,
                null,
            )
        }

        bind {
            // Bottom padding is set again on every bind, so a recycled view does not keep the
            // padding of the item it showed before.
            binding.checkoutTotalRoot.updatePadding(bottom = item.bottomPadding)
            binding.actionButton.isEnabled = item.sendButtonEnabled
            binding.detailText.text = item.myCartSum
            binding.titleText.text = item.deliverySum
            binding.captionText.text = item.totalSum
        }

    }
