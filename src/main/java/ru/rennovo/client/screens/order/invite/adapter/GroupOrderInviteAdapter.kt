/*
 * Builds the invite list adapter from four row delegates and passes the same action handler to
 * three of them, so their clicks reach one listener tagged with an Action.
 */
package ru.rennovo.client.screens.order.invite.adapter

import adapter.ActionHandler
import adapter.ActionWidgetsItem
import adapter.AdapterItem
import adapter.DelegateListAdapter

import ru.rennovo.client.R
import ru.rennovo.client.screens.order.invite.adapter.delegates.commonActionAdapterDelegate
import ru.rennovo.client.screens.order.invite.adapter.delegates.inviteMoreAdapterDelegate
import ru.rennovo.client.screens.order.invite.adapter.delegates.personAdapterItem
import ru.rennovo.client.screens.order.invite.adapter.delegates.sectionAdapterDelegate

class GroupOrderInviteAdapter(itemClickedListener: ActionHandler<Action>) :
    DelegateListAdapter<AdapterItem>(ActionWidgetsItem) {

    /**
     * Each constant holds a drawable id that the common action row sets as its text background.
     */
    enum class BackgroundCorners(val resId: Int) {
        ALL_16(R.drawable.background_rectangle_16),
        TOP_16(R.drawable.background_rectangle_top_16),
        BOTTOM_16(R.drawable.background_rectangle_bottom_16)
    }

    /**
     * Tags sent to the handler: common rows send their item's own action, and the invite-more row
     * always sends INVITE_MORE_PERSONS.
     */
    enum class Action : ActionHandler.Action {
        INVITE_MORE_PERSONS,
        PERSON_ACTION,
        REMOVE_PERSON,
        SHARE_INVITE_LINK,
        COPY_INVITE_LINK,
        CANCEL_GROUP_ORDER
    }

    /**
     * The section delegate receives no handler, so section rows report no actions.
     */
    init {
        delegatesManager
            .addDelegate(sectionAdapterDelegate())
            .addDelegate(commonActionAdapterDelegate(itemClickedListener))
            .addDelegate(personAdapterItem(itemClickedListener))
            .addDelegate(inviteMoreAdapterDelegate(itemClickedListener))
    }
}
