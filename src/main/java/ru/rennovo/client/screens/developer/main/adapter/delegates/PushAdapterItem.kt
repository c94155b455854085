/*
 * A stateless singleton row item; every reference is the same instance.
 */
package ru.rennovo.client.screens.developer.main.adapter.delegates

import adapter.AdapterItem

data object PushAdapterItem : AdapterItem {
    override val itemId: Int get() = hashData()
}
