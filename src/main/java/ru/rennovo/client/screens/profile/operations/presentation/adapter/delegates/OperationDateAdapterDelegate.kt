/*
 * Supplies the list delegate for OperationDateAdapterItem rows, inflating a text-only binding for
 * each.
 */
package ru.rennovo.client.screens.profile.operations.presentation.adapter.delegates

import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.TextOnlyBinding

fun operationDateAdapterDelegate() =
    adapterDelegateViewBinding<OperationDateAdapterItem, AdapterItem, TextOnlyBinding>(
        viewBinding = { layoutInflater, root -> TextOnlyBinding.inflate(layoutInflater, root, false) },
        block = {
            bind {
                // This runs on every bind, so a recycled view always shows the current item's
                // title.
                binding.text.setText(item.title)
            }
        }
    )
