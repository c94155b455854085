package ru.rennovo.client.screens.developer.main.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ActionLabelBinding
import b6.c_2
import c6.a_2
import c6.b_2
import ru.rennovo.client.screens.developer.main.adapter.DeveloperSettingsAdapter.AdapterAction

/**
 * Matches only LogsAdapterItem; its button reports ACTION_SEND_LOGS.
 */
fun logsAdapterDelegate(clickListener: ActionHandler<AdapterAction>): c_2<List<AdapterItem>> {
    return b_2(
        { layoutInflater, root -> ActionLabelBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is LogsAdapterItem },
        fun a_2<LogsAdapterItem, ActionLabelBinding>.() { bind(this, clickListener) },
        { parent -> LayoutInflater.from(parent.context) }
    )
}

private fun bind(
    holder: a_2<LogsAdapterItem, ActionLabelBinding>,
    clickListener: ActionHandler<AdapterAction>
) {
    holder.run {
        // The listener captures the holder, not an item, so holder.d() is read when the click
        // happens.
        binding.actionButton.setOnClickListener { onSendLogsClicked(clickListener, holder, it) }

        a {
            binding.labelText.text = d().text
        }
    }
}

private fun onSendLogsClicked(
    clickListener: ActionHandler<AdapterAction>,
    holder: a_2<LogsAdapterItem, ActionLabelBinding>,
    view: View
) {
    // Sending logs needs no extra data, so the third argument is null.
    clickListener(holder.d(), AdapterAction.ACTION_SEND_LOGS, null)
}
