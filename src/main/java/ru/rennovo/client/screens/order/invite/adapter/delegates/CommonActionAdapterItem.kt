/*
 * Immutable list item for an action row, holding label text, image and text color values, an
 * action, a corner style, divider visibility and top margin.
 */
package ru.rennovo.client.screens.order.invite.adapter.delegates

import adapter.AdapterItem
import ru.rennovo.client.screens.order.invite.adapter.GroupOrderInviteAdapter

data class CommonActionAdapterItem(
    val text: String,
    val image: Int,
    val textColor: Int,
    val action: GroupOrderInviteAdapter.Action,
    val backgroundCorners: GroupOrderInviteAdapter.BackgroundCorners,
    val dividerVisible: Boolean,
    val marginTop:Int
) : AdapterItem {
    /**
     * The id is derived only from the action, not from text or styling.
     */
    override val itemId: Int get() = hashData(action)
}
