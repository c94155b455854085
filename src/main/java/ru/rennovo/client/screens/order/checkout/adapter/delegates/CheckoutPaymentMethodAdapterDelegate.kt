/*
 * Builds the list delegate for a checkout payment-method row, a card showing a title and an icon.
 * Tapping the card sends SELECT_PAYMENT to the shared handler, but only for items marked
 * clickable, and the chevron is shown only on those items.
 */
package ru.rennovo.client.screens.order.checkout.adapter.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CardImageBinding
import adapter.ActionHandler
import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.screens.order.checkout.adapter.CheckoutAdapter

fun checkoutPaymentMethodAdapterDelegate(
    itemClickedListener: ActionHandler<CheckoutAdapter.AdapterAction>,
): AdapterDelegate<List<AdapterItem>> {

    return adapterDelegateViewBinding<CheckoutPaymentMethodAdapterItem, AdapterItem, CardImageBinding>(
        viewBinding = parent@{ layoutInflater: LayoutInflater, root: ViewGroup ->
            return@parent CardImageBinding.inflate(layoutInflater, root, false)
        }, block = parent@{
            binding.cardView.setOnClickListener {
                // This is checked at tap time because the listener is installed once and the bound
                // item changes as rows are recycled.
                if (item.clickable) {
                    itemClickedListener.onAction(
                        adapterItem = item,
                        action = CheckoutAdapter.AdapterAction.SELECT_PAYMENT,
                        extra = null
                    )
                }
            }

            bind {
                binding.titleView.setText(item.text)
                binding.secondImage.setImageResource(item.icon)
                // GONE, not INVISIBLE, so rows that cannot be clicked keep no empty space where
                // the chevron would be.
                binding.checkoutPaymentMethodChevron.visibility = if (item.clickable) View.VISIBLE else View.GONE
            }

        })
}
