package ru.rennovo.client.screens.developer.main.adapter.delegates

import android.view.LayoutInflater
import adapter.ActionHandler
import adapter.AdapterItem
import adapterdelegate.AdapterDelegate
import app.ui.binding.ButtonLabelBinding
import ru.rennovo.client.screens.developer.main.adapter.DeveloperSettingsAdapter
import viewbinding.ViewBindingAdapterDelegate

internal fun commonAdapterDelegate(
    clickListener: ActionHandler<DeveloperSettingsAdapter.AdapterAction>,
): AdapterDelegate<List<AdapterItem>> {
    return ViewBindingAdapterDelegate<CommonAdapterItem, AdapterItem, ButtonLabelBinding>(
        inflate = ButtonLabelBinding::inflate,
        isForViewType = { item: Any, _: List<Any>, _: Int ->
            item is CommonAdapterItem
        },
        initBlock = {
            binding.actionButton.setOnClickListener {
                // Set once per view, but item is read at click time, so the action always belongs
                // to the row bound then.
                clickListener(item, item.buttonAction, null)
            }
            onBind { payloads ->
                binding.labelText.text = item.title
                binding.actionButton.text = item.buttonText
                // When buttonEnabled is false, clicks are ignored and buttonAction is not sent.
                binding.actionButton.isEnabled = item.buttonEnabled
            }
        },
        getLayoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}
