/*
 * Builds the list delegate for the checkout row that shows the customer's name and phone,
 * inflating an EditFieldsBinding per row. The click listeners are installed once per view holder,
 * and each tap sends the matching edit action to the shared handler, with the current value under
 * the key "stringValue". The bind block runs on every rebind and refreshes both inputs and the
 * labels, whose asterisk is tinted with an app colour.
 */
package ru.rennovo.client.screens.order.checkout.adapter.delegates

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.ui.binding.EditFieldsBinding
import adapter.ActionHandler
import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.R
import ru.rennovo.client.screens.order.checkout.adapter.CheckoutAdapter

fun checkoutNameAdapterDelegate(
    itemClickedListener: ActionHandler<CheckoutAdapter.AdapterAction>,
): AdapterDelegate<List<AdapterItem>> {

    return adapterDelegateViewBinding<CheckoutNameAdapterItem, AdapterItem, EditFieldsBinding>(
        viewBinding = parent@{ layoutInflater: LayoutInflater, root: ViewGroup ->
            return@parent EditFieldsBinding.inflate(layoutInflater, root, false)
        }, block = parent@{
            // The listener reads `item` when tapped rather than when installed, so after recycling
            // it sends the name of whichever item is bound at that moment.
            binding.firstInput.setOnClickListener {
                itemClickedListener.onAction(
                    adapterItem = item,
                    action = CheckoutAdapter.AdapterAction.EDIT_NAME,
                    extra = bundleOf(
                        "stringValue" to item.name
                    )
                )
            }

            binding.secondInput.setOnClickListener {
                itemClickedListener.onAction(
                    adapterItem = item,
                    action = CheckoutAdapter.AdapterAction.EDIT_PHONE,
                    extra = bundleOf(
                        "stringValue" to item.phone
                    )
                )
            }

            // Unlike the listeners above, this runs for every item bound to the holder.
            bind {
                binding.firstInput.setText(item.name)
                binding.secondInput.setText(item.phone)

                // hex RGB of the colour, without the alpha byte
                val requiredAccentColor =
                    String.format("%X", ContextCompat.getColor(context, R.color.orange)).substring(2)

                // The %s placeholder receives that six-digit hex, and Html.fromHtml turns the font
                // tag into a coloured span.
                val nameString = "Имя <font color=\"#%s\">*</font>"
                val phoneString = "Телефон <font color=\"#%s\">*</font>"

                binding.firstLabel.text =
                    Html.fromHtml(String.format(nameString, requiredAccentColor))
                binding.secondLabel.text =
                    Html.fromHtml(String.format(phoneString, requiredAccentColor))
            }

        })

}
