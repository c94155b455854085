package ru.rennovo.client.screens.order.invite.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ui.binding.FrameTextBinding

import b6.c_2

import c6.b_2

import ru.rennovo.client.screens.order.invite.adapter.GroupOrderInviteAdapter

fun commonActionAdapterDelegate(
    itemClickedListener: ActionHandler<GroupOrderInviteAdapter.Action>
): c_2<List<AdapterItem>> = b_2<CommonActionAdapterItem, AdapterItem, FrameTextBinding>(
    { inflater, container -> FrameTextBinding.inflate(inflater, container, false) },
    { item, _, _ -> item is CommonActionAdapterItem },
    {
        // The action is read when the click happens, not captured at setup, so a recycled row
        // reports its current data.
        binding.titleText.setOnClickListener {
            itemClickedListener.onAction(d(), d().action, null)
        }

        // Binds the item's margin, text, colors, icon, background and divider visibility
        a {
            (binding.frame.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Only the top margin changes; other margins keep their layout values.
                setMargins(leftMargin, d().marginTop, rightMargin, bottomMargin)
            }
            binding.titleText.run {
                text = d().text
                setTextColor(d().textColor)
                // Icon sits on the left; zero means no drawable on the other sides.
                setCompoundDrawablesWithIntrinsicBounds(d().image, 0, 0, 0)
                setBackgroundResource(d().backgroundCorners.resId)
            }
            // GONE, not INVISIBLE, so a hidden divider takes no space.
            binding.commonActionDivider.visibility = if (d().dividerVisible) View.VISIBLE else View.GONE
        }
    },
    { parent -> LayoutInflater.from(parent.context) }
)
