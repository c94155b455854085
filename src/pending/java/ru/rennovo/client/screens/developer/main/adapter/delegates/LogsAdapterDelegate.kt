package ru.rennovo.client.screens.developer.main.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ActionLabelBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.screens.developer.main.adapter.DeveloperSettingsAdapter.AdapterAction

/**
 * Matches only LogsAdapterItem; its button reports ACTION_SEND_LOGS.
 */
fun logsAdapterDelegate(clickListener: ActionHandler<AdapterAction>): AdapterDelegate<List<AdapterItem>> {
    return adapterDelegateViewBinding(
        { layoutInflater, root -> ActionLabelBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is LogsAdapterItem },
        fun AdapterDelegateViewBindingViewHolder<LogsAdapterItem, ActionLabelBinding>.() { bind(this, clickListener) },
        { parent -> LayoutInflater.from(parent.context) }
    )
}

private fun bind(
    holder: AdapterDelegateViewBindingViewHolder<LogsAdapterItem, ActionLabelBinding>,
    clickListener: ActionHandler<AdapterAction>
) {
    holder.run {
        // The listener captures the holder, not an item, so holder.item is read when the click
        // happens.
        binding.actionButton.setOnClickListener { onSendLogsClicked(clickListener, holder, it) }

        a {
            binding.labelText.text = item.text
        }
    }
}

private fun onSendLogsClicked(
    clickListener: ActionHandler<AdapterAction>,
    holder: AdapterDelegateViewBindingViewHolder<LogsAdapterItem, ActionLabelBinding>,
    view: View
) {
    // Sending logs needs no extra data, so the third argument is null.
    clickListener(holder.item, AdapterAction.ACTION_SEND_LOGS, null)
}
