/*
 * Holds one text string, shown as a single list row.
 */
package ru.rennovo.client.screens.developer.main.adapter.delegates

import adapter.AdapterItem

data class LogsAdapterItem(
    val text: String,
) : AdapterItem {
    override val itemId: Int get() = hashData()
}
