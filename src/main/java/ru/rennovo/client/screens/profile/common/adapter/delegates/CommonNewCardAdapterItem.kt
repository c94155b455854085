/*
 * Single shared model for the new-card row, with itemId taken from hashData() called with no
 * arguments.
 */
package ru.rennovo.client.screens.profile.common.adapter.delegates

import adapter.AdapterItem

data object CommonNewCardAdapterItem : AdapterItem {
    override val itemId: Int
        get() = hashData()
}
