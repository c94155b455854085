/*
 * Describes a developer-settings row with a title and a list of buttons, each carrying its own
 * label, enabled flag and action to report.
 */
package ru.rennovo.client.screens.developer.main.adapter.delegates

import adapter.AdapterItem
import ru.rennovo.client.screens.developer.main.adapter.DeveloperSettingsAdapter

data class ButtonsAdapterItem(
    val title: String,
    val buttonsData: List<ButtonConfig>,
) : AdapterItem {
    override val itemId: Int get() = hashData()

    data class ButtonConfig(
        val buttonText: String,
        val buttonEnabled: Boolean,
        val buttonAction: DeveloperSettingsAdapter.AdapterAction,
    )
}
