/*
 * Builds the list delegate for the row that offers sending logs. It matches only LogsAdapterItem,
 * inflates ButtonLabelBinding and passes each new holder to bind. bind wires the button once per
 * holder and sets the label from the item on each bind pass. A press forwards the current item
 * with ACTION_SEND_LOGS to the shared handler.
 */
package ru.rennovo.client.screens.developer.main.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ButtonLabelBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.screens.developer.main.adapter.DeveloperSettingsAdapter.AdapterAction

fun logsAdapterDelegate(clickListener: ActionHandler<AdapterAction>): AdapterDelegate<List<AdapterItem>> {
    return adapterDelegateViewBinding(
        { layoutInflater, root -> ButtonLabelBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is LogsAdapterItem },
        { parent -> LayoutInflater.from(parent.context) },
        fun AdapterDelegateViewBindingViewHolder<LogsAdapterItem, ButtonLabelBinding>.() { bind(this, clickListener) }
    )
}

private fun bind(
    holder: AdapterDelegateViewBindingViewHolder<LogsAdapterItem, ButtonLabelBinding>,
    clickListener: ActionHandler<AdapterAction>
) {
    holder.run {
        // The listener captures the holder, not an item, so holder.item is read when the click
        // happens.
        binding.actionButton.setOnClickListener { onSendLogsClicked(clickListener, holder, it) }

        // This block runs on every bind, so a reused holder shows the label of the item it now
        // holds.
        bind {
            binding.labelText.text = item.text
        }
    }
}

private fun onSendLogsClicked(
    clickListener: ActionHandler<AdapterAction>,
    holder: AdapterDelegateViewBindingViewHolder<LogsAdapterItem, ButtonLabelBinding>,
    view: View
) {
    // The Bundle argument is null because this action needs no input beyond the item.
    clickListener.onAction(holder.item, AdapterAction.ACTION_SEND_LOGS, null)
}
