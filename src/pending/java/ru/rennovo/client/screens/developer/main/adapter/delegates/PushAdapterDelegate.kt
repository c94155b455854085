package ru.rennovo.client.screens.developer.main.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.EditActionBinding
import b6.c_2
import c6.a_2
import c6.b_2
import ru.rennovo.client.screens.developer.main.adapter.DeveloperSettingsAdapter.AdapterAction

fun pushAdapterDelegate(clickListener: ActionHandler<AdapterAction>): c_2<List<AdapterItem>> {
    return b_2(
        { layoutInflater, root -> EditActionBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is PushAdapterItem },
        fun a_2<PushAdapterItem, EditActionBinding>.() { bind(this, clickListener) },
        { parent -> LayoutInflater.from(parent.context) }
    )
}

private fun bind(
    holder: a_2<PushAdapterItem, EditActionBinding>,
    clickListener: ActionHandler<AdapterAction>
) {
    holder.run {
        // Only the submit button is wired; nothing is written to the input field here.
        binding.submitButton.setOnClickListener { onSendPushClicked(holder, clickListener, it) }
    }
}

private fun onSendPushClicked(
    holder: a_2<PushAdapterItem, EditActionBinding>,
    clickListener: ActionHandler<AdapterAction>,
    view: View
) {
    // The text is read at click time, and an empty field is still sent as an empty string rather
    // than skipped.
    val text = holder.binding.inputField.editableText.toString()

    // Введённый текст передаётся в Bundle под ключом "stringValue"
    clickListener(
        holder.d(),
        AdapterAction.ACTION_SEND_PUSH,
        w0.c_2.b(
            "stringValue" to text
        )
    )
}
