package ru.rennovo.client.screens.profile.topup.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import app.ui.binding.MoneyInputBinding
import utils.EditTextUtils
import android.view.LayoutInflater
import adapterdelegate.AdapterDelegate
import bindingdelegate.ViewBindingAdapterDelegate
import helpers.EmptyStateHelper
import androidx.core.os.bundleOf
import ru.rennovo.client.screens.profile.topup.adapter.TopUpAdapter.Action

fun textInputAdapterDelegate(itemClickedListener: ActionHandler<Action>): AdapterDelegate<List<AdapterItem>> =
    ViewBindingAdapterDelegate<TextInputAdapterItem, AdapterItem, MoneyInputBinding>(
        { layoutInflater, parent ->
            MoneyInputBinding.inflate(layoutInflater, parent, false)
        },
        { item, _, _ ->
            item is TextInputAdapterItem
        },
        {
            // Listeners are attached here, outside onBindPayload; item is read when the text
            // changes, so events carry the currently bound item.
            binding
                .run {
                    EditTextUtils.configure(topUpInputEditText)

                    // Reports every change of the entered amount as a decimal string
                    EmptyStateHelper.onTextChanged(topUpInputEditText) {
                        itemClickedListener.onAction(
                            item,
                            Action.ACTION_INPUT,
                            bundleOf(
                                "stringValue" to topUpInputEditText.textAsDecimalString
                            )

                        )
                    }
                }
            onBindPayload {
                binding.run {
                    // Runs on every bind and overwrites the field with item.input, so the item
                    // must keep the latest entered text or typing is lost on rebind.
                    topUpInputEditText.setText(item.input)
                }
            }
        },
        {
            LayoutInflater.from(it.context)
        }
    )
