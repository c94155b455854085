package ru.rennovo.client.screens.order.invite.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem

import android.view.LayoutInflater

import app.ui.binding.FrameHeaderBinding

import b6.c_2

import c6.b_2

import ru.rennovo.client.screens.order.invite.adapter.GroupOrderInviteAdapter

fun inviteMoreAdapterDelegate(
    itemClickedListener: ActionHandler<GroupOrderInviteAdapter.Action>
): c_2<List<AdapterItem>> = b_2<InviteMoreAdapterItem, AdapterItem, FrameHeaderBinding>(
    { inflater, container -> FrameHeaderBinding.inflate(inflater, container, false) },
    { item, _, _ -> item is InviteMoreAdapterItem },
    {
        // The whole frame is clickable and always sends INVITE_MORE_PERSONS, whatever the item
        // holds.
        binding.frame.setOnClickListener {
            itemClickedListener.onAction(d(), GroupOrderInviteAdapter.Action.INVITE_MORE_PERSONS, null)
        }
    },
    { parent -> LayoutInflater.from(parent.context) }
)
