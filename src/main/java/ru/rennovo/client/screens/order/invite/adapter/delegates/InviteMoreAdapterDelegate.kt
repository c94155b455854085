/*
 * Renders the invite-more row, inflating a header layout and matching only InviteMoreAdapterItem;
 * it binds no data, so the row looks the same for every item.
 */
package ru.rennovo.client.screens.order.invite.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem

import android.view.LayoutInflater

import app.ui.binding.FrameHeaderBinding

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import ru.rennovo.client.screens.order.invite.adapter.GroupOrderInviteAdapter

fun inviteMoreAdapterDelegate(
    itemClickedListener: ActionHandler<GroupOrderInviteAdapter.Action>
): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding<InviteMoreAdapterItem, AdapterItem, FrameHeaderBinding>(
    { inflater, container -> FrameHeaderBinding.inflate(inflater, container, false) },
    { item, _, _ -> item is InviteMoreAdapterItem },
    block = {
        binding.frame.setOnClickListener {
            // The whole frame is clickable and always reports INVITE_MORE_PERSONS with the current
            // item, whatever that item holds.
            itemClickedListener.onAction(item, GroupOrderInviteAdapter.Action.INVITE_MORE_PERSONS, null)
        }
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) }
)
