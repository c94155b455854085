/*
 * Renders a titled row of exactly four buttons. The delegate accepts only ButtonsAdapterItem and
 * inflates ButtonsBinding. It wires each button once per view holder to report the action stored
 * at the same index of buttonsData. On every bind it copies the title, plus each button's text and
 * enabled state, from that list.
 */
package ru.rennovo.client.screens.developer.main.adapter.delegates

import android.view.LayoutInflater
import android.widget.Button
import adapter.ActionHandler
import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import binding.ButtonsBinding
import ru.rennovo.client.screens.developer.main.adapter.DeveloperSettingsAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

internal fun buttonsAdapterDelegate(
    clickListener: ActionHandler<DeveloperSettingsAdapter.AdapterAction>
): AdapterDelegate<List<AdapterItem>> {
    return adapterDelegateViewBinding<ButtonsAdapterItem, AdapterItem, ButtonsBinding>(
        viewBinding = { layoutInflater, root -> ButtonsBinding.inflate(layoutInflater, root, false) },
        on = { item: AdapterItem, _: List<AdapterItem>, _: Int ->
            item is ButtonsAdapterItem
        },
        block = {
            binding.developerSettingsButtons1.setOnClickListener {
                // The listener reads item at tap time, so after the holder is rebound it reports
                // the new item's action at index 0; buttons 2 to 4 follow the same pattern with
                // indexes 1 to 3.
                clickListener.onAction(item, item.buttonsData[0].buttonAction, null)
            }
            binding.developerSettingsButtons2.setOnClickListener {
                clickListener.onAction(item, item.buttonsData[1].buttonAction, null)
            }
            binding.developerSettingsButtons3.setOnClickListener {
                clickListener.onAction(item, item.buttonsData[2].buttonAction, null)
            }
            binding.developerSettingsButtons4.setOnClickListener {
                clickListener.onAction(item, item.buttonsData[3].buttonAction, null)
            }
            bind { payloads ->
                check(item.buttonsData.size == 4)

                // Reaching here means the size check passed; a list of any other length throws
                // IllegalStateException before any view is updated.
                binding.title.text = item.title

                binding.developerSettingsButtons1.bindButton(item.buttonsData[0])
                binding.developerSettingsButtons2.bindButton(item.buttonsData[1])
                binding.developerSettingsButtons3.bindButton(item.buttonsData[2])
                binding.developerSettingsButtons4.bindButton(item.buttonsData[3])
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}

/**
 * Sets only the label and the enabled flag, because the click listener is attached separately; a
 * disabled button stops receiving taps.
 */
private fun Button.bindButton(
    buttonConfig: ButtonsAdapterItem.ButtonConfig
) {
    text = buttonConfig.buttonText
    isEnabled = buttonConfig.buttonEnabled
}
