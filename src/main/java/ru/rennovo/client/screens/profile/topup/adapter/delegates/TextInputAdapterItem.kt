/*
 * List item for an adapter that carries an optional text input value.
 */
package ru.rennovo.client.screens.profile.topup.adapter.delegates

import adapter.AdapterItem

data class TextInputAdapterItem(
    val input: String?,
) : AdapterItem {
    override val itemId: Int
        get() = hashData()
}
