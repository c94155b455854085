/*
 * Describes a developer-settings row with a title and a single button, with its own label, enabled
 * flag and reported action.
 */
package ru.rennovo.client.screens.developer.main.adapter.delegates

import adapter.AdapterItem
import ru.rennovo.client.screens.developer.main.adapter.DeveloperSettingsAdapter

data class CommonAdapterItem(
    val title: String,
    val buttonText: String,
    val buttonEnabled: Boolean,
    val buttonAction: DeveloperSettingsAdapter.AdapterAction,
) : AdapterItem {
    override val itemId: Int get() = hashData()
}
