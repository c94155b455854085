/*
 * A singleton list row with no fields; its id comes from hashData().
 */
package ru.rennovo.client.screens.supplier.presentation.adapter.delegates

import adapter.AdapterItem

data object PpBannerAdapterItem : AdapterItem {
    override val itemId: Int
        get() = hashData()
}
