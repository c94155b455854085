/*
 * Singleton list item whose id is hashData called with no arguments.
 */
package ru.rennovo.client.screens.order.invite.adapter.delegates

import adapter.AdapterItem

data object InviteMoreAdapterItem : AdapterItem {
    override val itemId: Int
        get() = hashData()

}
