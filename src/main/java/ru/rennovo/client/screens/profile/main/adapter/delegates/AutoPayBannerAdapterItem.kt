/*
 * A single data object instance serves as this stateless list item.
 */
package ru.rennovo.client.screens.profile.main.adapter.delegates

import adapter.AdapterItem

data object AutoPayBannerAdapterItem : AdapterItem {
    override val itemId: Int
        get() = hashData()
}
