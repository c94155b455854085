/*
 * Renders CommonActionAdapterItem rows: the click listener is set once per holder, while bind
 * refreshes every visual field from the current item.
 */
package ru.rennovo.client.screens.order.invite.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ui.binding.FrameTextBinding

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import ru.rennovo.client.screens.order.invite.adapter.GroupOrderInviteAdapter

fun commonActionAdapterDelegate(
    itemClickedListener: ActionHandler<GroupOrderInviteAdapter.Action>
): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding<CommonActionAdapterItem, AdapterItem, FrameTextBinding>(
    { inflater, container -> FrameTextBinding.inflate(inflater, container, false) },
    { item, _, _ -> item is CommonActionAdapterItem },
    block = {
        binding.titleText.setOnClickListener {
            // Reads item at click time, so a recycled holder reports the row it currently shows,
            // using that item's own action.
            itemClickedListener.onAction(item, item.action, null)
        }

        // Binds the item's margin, text, colors, icon, background and divider visibility
        bind {
            (binding.frame.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Only the top margin comes from the item; left, right and bottom keep their
                // current values. The cast throws unless the frame sits in a margin-supporting
                // parent.
                setMargins(leftMargin, item.marginTop, rightMargin, bottomMargin)
            }
            binding.titleText.run {
                text = item.text
                setTextColor(item.textColor)
                // Drawable id shown left of the text; 0 shows none.
                setCompoundDrawablesWithIntrinsicBounds(item.image, 0, 0, 0)
                setBackgroundResource(item.backgroundCorners.resId)
            }
            binding.commonActionDivider.visibility = if (item.dividerVisible) View.VISIBLE else View.GONE
        }
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) }
)
