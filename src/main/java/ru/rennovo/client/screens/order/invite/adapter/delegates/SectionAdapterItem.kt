/*
 * A text-only section header row for the invite adapter list.
 */
package ru.rennovo.client.screens.order.invite.adapter.delegates

import adapter.AdapterItem

data class SectionAdapterItem(val text: String) : AdapterItem {
    override val itemId: Int get() = hashData()
}
