/*
 * Carries one text string as a profile list item for the adapter.
 */
package ru.rennovo.client.screens.profile.main.adapter.delegates

import adapter.AdapterItem

data class AppVersionAdapterItem(
    val text: String
) : AdapterItem {
    override val itemId: Int
        get() = hashData()
}
