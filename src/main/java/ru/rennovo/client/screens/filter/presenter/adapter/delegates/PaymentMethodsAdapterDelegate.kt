/*
 * Builds an adapter delegate that binds four payment switches to the toggle fields of a
 * PaymentMethodsAdapterItem. One shared listener serves all four switches. It uses the view id to
 * pick which field to update, then finds the matching PaymentMethod entry to decide which action
 * to send to the ActionHandler. bind copies the item's fields into the switches.
 */
package ru.rennovo.client.screens.filter.presenter.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.widget.CompoundButton
import app.ui.binding.FourSwitchBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.R
import ru.rennovo.client.screens.filter.presenter.adapter.FilterAdapter.AdapterAction

fun paymentMethodsAdapterDelegate(
    itemClickedListener: ActionHandler<AdapterAction>
): AdapterDelegate<List<AdapterItem>> {
    return adapterDelegateViewBinding<PaymentMethodsAdapterItem, AdapterItem, FourSwitchBinding>(
        viewBinding = { layoutInflater, root -> FourSwitchBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is PaymentMethodsAdapterItem },
        block = {
            val switchChangeListener = CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                when(buttonView.id) {
                    // The switch ids do not follow field order: switch2 maps to paymentOnlineCard
                    // and switch1 maps to paymentObed.
                    R.id.switch2 -> item.paymentOnlineCard.checked = isChecked
                    R.id.switch1 -> item.paymentObed.checked = isChecked
                    R.id.switch3 -> item.paymentCardToCourier.checked = isChecked
                    R.id.switch4 -> item.paymentCash.checked = isChecked
                }

                // The action comes from the PaymentMethod entry whose viewId equals the clicked
                // switch's id. If no entry has that id, the result is null.
                val action: AdapterAction? = PaymentMethodsAdapterItem.PaymentMethod.entries
                    .find { it.viewId == buttonView.id }
                    ?.action

                // When no action is found, the field above is still updated, but the handler is
                // not called.
                action?.let { itemClickedListener.onAction(item, it, null) }
            }

            binding.switch2.setOnCheckedChangeListener(switchChangeListener)
            binding.switch1.setOnCheckedChangeListener(switchChangeListener)
            binding.switch3.setOnCheckedChangeListener(switchChangeListener)
            binding.switch4.setOnCheckedChangeListener(switchChangeListener)
            bind { _ ->
                binding.switch2.isChecked = item.paymentOnlineCard.checked
                // If an assignment here changes a switch's state, the shared listener runs. It
                // writes the same value back and reports that switch's action.
                binding.switch1.isChecked = item.paymentObed.checked
                binding.switch3.isChecked = item.paymentCardToCourier.checked
                binding.switch4.isChecked = item.paymentCash.checked
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
    )
}
