/*
 * Supplies the delegate that shows TextInputAdapterItem rows as a money input field. It sends each
 * edit to the action handler as ACTION_INPUT, with the amount string under the bundle key
 * "stringValue". Setup in the block runs once for each view holder that is created. The bind
 * lambda then refills the field from the item every time the holder is bound.
 */
package ru.rennovo.client.screens.profile.topup.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import app.ui.binding.MoneyInputBinding
import utils.EditTextUtils
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import helpers.EmptyStateHelper
import androidx.core.os.bundleOf
import ru.rennovo.client.screens.profile.topup.adapter.TopUpAdapter.Action

fun textInputAdapterDelegate(itemClickedListener: ActionHandler<Action>): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<TextInputAdapterItem, AdapterItem, MoneyInputBinding>(
        { layoutInflater, parent ->
            MoneyInputBinding.inflate(layoutInflater, parent, false)
        },
        { item, _, _ ->
            item is TextInputAdapterItem
        },
        block = {
            binding
                .run {
                    // The field is set up and its listener attached here rather than in bind,
                    // because bind repeats each time a holder is reused.
                    EditTextUtils.configure(topUpInputEditText)

                    // Reports every change of the entered amount as a decimal string
                    EmptyStateHelper.bindTextChanges(topUpInputEditText) {
                        itemClickedListener.onAction(
                            item,
                            Action.ACTION_INPUT,
                            bundleOf(
                                "stringValue" to topUpInputEditText.textAsDecimalString
                            )

                        )
                    }
                }
            bind {
                binding.run {
                    // Restores the item's stored text on each bind, since a reused holder would
                    // still show the input of the row it held before.
                    topUpInputEditText.setText(item.input)
                }
            }
        },
        layoutInflater = {
            LayoutInflater.from(it.context)
        }
    )
