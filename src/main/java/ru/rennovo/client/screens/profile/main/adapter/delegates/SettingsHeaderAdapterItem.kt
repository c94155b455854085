/*
 * Adapter item for the settings header; its item id is computed from the title only, not the
 * banner flag.
 */
package ru.rennovo.client.screens.profile.main.adapter.delegates

import adapter.AdapterItem

data class SettingsHeaderAdapterItem(
    val title: String,
    val inviteFriendBannerVisible: Boolean,
) : AdapterItem {

    override val itemId: Int
        get() = hashData(title)
}
