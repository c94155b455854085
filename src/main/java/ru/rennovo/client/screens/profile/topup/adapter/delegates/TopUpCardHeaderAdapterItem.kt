/*
 * Single shared item that stands for the card header row in the adapter list.
 */
package ru.rennovo.client.screens.profile.topup.adapter.delegates

import adapter.AdapterItem

data object TopUpCardHeaderAdapterItem : AdapterItem {
    override val itemId: Int
        get() = hashData()
}
