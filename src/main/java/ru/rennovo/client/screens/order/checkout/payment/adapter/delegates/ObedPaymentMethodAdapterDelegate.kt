/*
 * Binds a switch row for a payment method item, where the switch mirrors the item's selected and
 * enabled flags. A user toggle reports ACTION_OBED_PAYMENT_STATE_CHANGED with the item's id and
 * the new checked value.
 */
package ru.rennovo.client.screens.order.checkout.payment.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ui.binding.SwitchRowBinding2
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.screens.order.checkout.payment.adapter.PaymentMethodAdapter
import ru.rennovo.core.utils.ext.setTextOrGone

fun obedPaymentMethodAdapterDelegate(
    itemClickedListener: ActionHandler<PaymentMethodAdapter.Action>
) = adapterDelegateViewBinding<ObedPaymentMethodAdapterItem, AdapterItem, SwitchRowBinding2>(
    { layoutInflater, parent ->
        SwitchRowBinding2.inflate(
            layoutInflater,
            parent,
            false
        )
    }
) {
    bind {
        // The listener is cleared first so that setting isChecked from the item during a rebind
        // does not fire the previous listener and send an action the user never made.
        binding.checkoutSelectObedPaymentSwitch.setOnCheckedChangeListener(null)
        binding.checkoutSelectObedPaymentSwitch.isChecked = item.isSelected
        binding.checkoutSelectObedPaymentSwitch.isEnabled = item.isEnabled
        // A disabled item hides the switch, and no listener is attached to it.
        binding.checkoutSelectObedPaymentSwitch.isVisible = item.isEnabled
        binding.titleText.text = item.description

        binding.checkoutSelectObedPaymentDetailsText.setTextOrGone(item.splitDetails)

        if (item.isEnabled) {
            binding.checkoutSelectObedPaymentSwitch.setOnCheckedChangeListener { _, isChecked ->
                binding.checkoutSelectObedPaymentSwitch.postDelayed({
                    itemClickedListener.onAction(
                        this.item,
                        PaymentMethodAdapter.Action.ACTION_OBED_PAYMENT_STATE_CHANGED,
                        bundleOf(
                            "cardId" to this.item.paymentMethodId,
                            "booleanValue" to isChecked
                        )
                    )
                }, 200)
            }
        }
    }
}
