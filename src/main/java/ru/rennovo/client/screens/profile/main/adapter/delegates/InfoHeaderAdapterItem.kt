/*
 * Profile list item carrying a title and a balance string for display.
 */
package ru.rennovo.client.screens.profile.main.adapter.delegates

import adapter.AdapterItem

data class InfoHeaderAdapterItem(
    val title: String,
    val balance: String
) : AdapterItem {
    override val itemId: Int
        get() = hashData()
}
