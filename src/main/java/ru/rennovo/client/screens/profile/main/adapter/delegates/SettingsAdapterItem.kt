/*
 * List item for one settings row, where action is both the click payload and the id source.
 */
package ru.rennovo.client.screens.profile.main.adapter.delegates

import adapter.AdapterItem
import ru.rennovo.client.screens.profile.main.adapter.ProfileAdapter

data class SettingsAdapterItem(
    val action: ProfileAdapter.Action,
    val title: String,
    val image: Int
) : AdapterItem{
    override val itemId: Int
        get() = hashData(action)
}
