/*
 * Binds a plain payment method row showing the title, a left card icon, the background, a trailing
 * action icon and a per-item bottom padding. Tapping the info area of an enabled item reports
 * ACTION_SELECT_ITEM with the item's cardId.
 */
package ru.rennovo.client.screens.order.checkout.payment.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import androidx.core.os.bundleOf
import app.ui.binding.ImageRowBinding2
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.screens.order.checkout.payment.adapter.PaymentMethodAdapter
import ru.rennovo.core.utils.ext.setLeftDrawableRes

fun paymentMethodAdapterDelegate(
    itemClickedListener: ActionHandler<PaymentMethodAdapter.Action>
) = adapterDelegateViewBinding<PaymentMethodAdapterItem, AdapterItem, ImageRowBinding2>(
    { layoutInflater, parent ->
        ImageRowBinding2.inflate(
            layoutInflater,
            parent,
            false
        )
    }
) {
    bind {
        binding.checkoutSelectPaymentTextView.text = item.title
        binding.checkoutSelectPaymentTextView.setLeftDrawableRes(item.cardImage)
        // Only the bottom padding comes from the item; the other three sides are read back from
        // the view, so they keep their current values across rebinds.
        binding.checkoutSelectPaymentRoot.setPadding(
            binding.checkoutSelectPaymentRoot.paddingLeft,
            binding.checkoutSelectPaymentRoot.paddingTop,
            binding.checkoutSelectPaymentRoot.paddingRight,
            item.paddingBottom
        )
        binding.checkoutSelectPaymentRoot.background = item.background
        binding.iconView.setImageDrawable(item.actionDrawable)

        if (item.isEnabled) {
            binding.infoLayout.setOnClickListener {
                itemClickedListener.onAction(
                    this.item,
                    PaymentMethodAdapter.Action.ACTION_SELECT_ITEM,
                    bundleOf("cardId" to this.item.cardId)
                )
            }
        } else {
            // Disabled rows clear the listener so that a recycled view, bound earlier to an
            // enabled item, stops reporting taps.
            binding.infoLayout.setOnClickListener(null)
        }
    }
}
