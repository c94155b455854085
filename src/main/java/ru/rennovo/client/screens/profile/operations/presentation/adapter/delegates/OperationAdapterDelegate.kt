/*
 * Builds the list delegate that binds an operation row into DetailRowBinding views. It sets the
 * amount text and colour, the icon, time, title, an optional description and the divider, and adds
 * a click listener for viewable rows.
 */
package ru.rennovo.client.screens.profile.operations.presentation.adapter.delegates

import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import androidx.core.view.isVisible
import app.ui.binding.DetailRowBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.core.utils.ext.setTextOrGone

fun operationAdapterDelegate(
    itemClickedListener: (OperationAdapterItem) -> Unit
): AdapterDelegate<List<AdapterItem>> {
    return adapterDelegateViewBinding<OperationAdapterItem, AdapterItem, DetailRowBinding>(
        { layoutInflater, root -> DetailRowBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            val b = binding
            // The listener is attached only for viewable rows, so only those reach the click
            // callback.
            if (item.canView) {
                binding.container.setOnClickListener { itemClickedListener.invoke(item) }
            }

            b.avatar.setImageResource(item.operationImage)
            b.valueText.text = item.time
            b.noteText.text = item.title
            b.operationDescription.setTextOrGone(item.description)
            b.nameText.text = item.operationAmount
            b.nameText.setTextColor(item.operationTextColor)
            // showDivider comes from the view model's grouping of rows by date.
            b.operationDivider.isVisible = item.showDivider
        }
    }
}
