/*
 * Renders a row with a label and one action button. It accepts only CommonAdapterItem, sets the
 * click listener once per view holder, and refreshes the label, button text and enabled state on
 * each bind.
 */
package ru.rennovo.client.screens.developer.main.adapter.delegates

import android.view.LayoutInflater
import adapter.ActionHandler
import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.ui.binding.ButtonLabelBinding
import ru.rennovo.client.screens.developer.main.adapter.DeveloperSettingsAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

internal fun commonAdapterDelegate(
    clickListener: ActionHandler<DeveloperSettingsAdapter.AdapterAction>,
): AdapterDelegate<List<AdapterItem>> {
    return adapterDelegateViewBinding<CommonAdapterItem, AdapterItem, ButtonLabelBinding>(
        viewBinding = { layoutInflater, root -> ButtonLabelBinding.inflate(layoutInflater, root, false) },
        on = { item: AdapterItem, _: List<AdapterItem>, _: Int ->
            item is CommonAdapterItem
        },
        block = {
            binding.actionButton.setOnClickListener {
                // A tap reports whichever item is bound at that moment, together with its
                // buttonAction and no extra data.
                clickListener.onAction(item, item.buttonAction, null)
            }
            bind { payloads ->
                binding.labelText.text = item.title
                binding.actionButton.text = item.buttonText
                // The enabled state is set on every bind because holders are reused, so a row
                // bound after a disabled one would otherwise keep a disabled button.
                binding.actionButton.isEnabled = item.buttonEnabled
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}
