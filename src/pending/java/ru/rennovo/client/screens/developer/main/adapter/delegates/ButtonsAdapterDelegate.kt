package ru.rennovo.client.screens.developer.main.adapter.delegates

import android.view.LayoutInflater
import android.widget.Button
import adapter.ActionHandler
import adapter.AdapterItem
import adapterdelegate.AdapterDelegate
import binding.ButtonsBinding
import ru.rennovo.client.screens.developer.main.adapter.DeveloperSettingsAdapter
import viewbinding.ViewBindingAdapterDelegate

/**
 * Shows a title and exactly four buttons, with buttonsData positions 0–3 mapping to buttons 1–4.
 */
internal fun buttonsAdapterDelegate(
    clickListener: ActionHandler<DeveloperSettingsAdapter.AdapterAction>
): AdapterDelegate<List<AdapterItem>> {
    return ViewBindingAdapterDelegate<ButtonsAdapterItem, AdapterItem, ButtonsBinding>(
        inflate = ButtonsBinding::inflate,
        isForViewType = { item: Any, _: List<Any>, _: Int ->
            item is ButtonsAdapterItem
        },
        initBlock = {
            binding.developerSettingsButtons1.setOnClickListener {
                // Listeners are set once per view but read item on each click, so they send the
                // action of whichever row is bound then.
                clickListener(item, item.buttonsData[0].buttonAction, null)
            }
            binding.developerSettingsButtons2.setOnClickListener {
                clickListener(item, item.buttonsData[1].buttonAction, null)
            }
            binding.developerSettingsButtons3.setOnClickListener {
                clickListener(item, item.buttonsData[2].buttonAction, null)
            }
            binding.developerSettingsButtons4.setOnClickListener {
                clickListener(item, item.buttonsData[3].buttonAction, null)
            }
            onBind { payloads ->
                check(item.buttonsData.size == 4)

                binding.title.text = item.title

                // The size check before this line throws IllegalStateException unless there are
                // exactly four entries, so indexes 0–3 stay in range.
                binding.developerSettingsButtons1.bindButton(item.buttonsData[0])
                binding.developerSettingsButtons2.bindButton(item.buttonsData[1])
                binding.developerSettingsButtons3.bindButton(item.buttonsData[2])
                binding.developerSettingsButtons4.bindButton(item.buttonsData[3])
            }
        },
        getLayoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}

private fun Button.bindButton(
    buttonConfig: ButtonsAdapterItem.ButtonConfig
) {
    text = buttonConfig.buttonText
    // A disabled button takes no clicks, so its action is not sent.
    isEnabled = buttonConfig.buttonEnabled
}
