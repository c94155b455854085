/*
 * Builds the list delegate for a row with an input field and a submit button used to send a push.
 * It matches only PushAdapterItem and inflates EditActionBinding. bind only wires the submit
 * button and has no bind block, so nothing from the item is written into the views. On submit, the
 * field's text is read and sent with ACTION_SEND_PUSH to the shared handler.
 */
package ru.rennovo.client.screens.developer.main.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.EditActionBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.screens.developer.main.adapter.DeveloperSettingsAdapter.AdapterAction
import androidx.core.os.bundleOf

fun pushAdapterDelegate(clickListener: ActionHandler<AdapterAction>): AdapterDelegate<List<AdapterItem>> {
    return adapterDelegateViewBinding(
        { layoutInflater, root -> EditActionBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is PushAdapterItem },
        { parent -> LayoutInflater.from(parent.context) },
        fun AdapterDelegateViewBindingViewHolder<PushAdapterItem, EditActionBinding>.() { bind(this, clickListener) }
    )
}

private fun bind(
    holder: AdapterDelegateViewBindingViewHolder<PushAdapterItem, EditActionBinding>,
    clickListener: ActionHandler<AdapterAction>
) {
    holder.run {
        binding.submitButton.setOnClickListener { onSendPushClicked(holder, clickListener, it) }
    }
}

private fun onSendPushClicked(
    holder: AdapterDelegateViewBindingViewHolder<PushAdapterItem, EditActionBinding>,
    clickListener: ActionHandler<AdapterAction>,
    view: View
) {
    // The text is read on each press, so the handler gets the field as it is at that moment,
    // including an empty string if nothing was typed.
    val text = holder.binding.inputField.editableText.toString()

    // Введённый текст передаётся в Bundle под ключом "stringValue"
    clickListener.onAction(
        holder.item,
        AdapterAction.ACTION_SEND_PUSH,
        bundleOf(
            "stringValue" to text
        )
    )
}
