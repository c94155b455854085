package ru.rennovo.client.screens.profile.common.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import c6.a_2
import c6.b_2
import app.ui.binding.ImageRowBinding
import ru.rennovo.client.screens.profile.common.adapter.CommonCardAdapter
import ru.rennovo.core.utils.ext.setLeftDrawableRes

/**
 * Adapter delegate для элемента карты пользователя
 */
fun commonCardAdapterDelegate(itemClickedListener: ActionHandler<CommonCardAdapter.Action>): b6.c_2<List<AdapterItem>> =
    b_2(
        { layoutInflater: LayoutInflater, container: ViewGroup ->
            ImageRowBinding.inflate(layoutInflater, container, false)
        },
        { item: AdapterItem, _: List<AdapterItem>, _: Int -> item is CommonCardAdapterItem },
        fun a_2<CommonCardAdapterItem, ImageRowBinding>.() {
            val holder = this
            // bind: the item is read again on every bind
            a {
                // Properties of the item are reached through this@with below, because inside run
                // the view's own paddingBottom and background would shadow them.
                with(holder.d()) {
                    binding.commonCardTextView.text = cardPan
                    binding.commonCardTextView.setLeftDrawableRes(cardImage)
                    binding.commonCardRoot.run {
                        // Left, top and right padding stay as the layout set them; only the bottom
                        // padding comes from the item.
                        setPadding(paddingLeft, paddingTop, paddingRight, this@with.paddingBottom)
                        background = this@with.background
                    }
                    binding.image.setImageDrawable(actionDrawable)
                    // In edit mode only the action image reacts, sending a delete; otherwise the
                    // whole container selects the card. Rows that are not clickable get no
                    // listener here.
                    if (clickable) {
                        if (isInEditMode) {
                            binding.image.setOnClickListener {
                                // holder.d() is read when the click happens, not when the listener
                                // is created.
                                onDeleteClicked(itemClickedListener, holder, it)
                            }
                        } else {
                            binding.container.setOnClickListener {
                                onSelectClicked(itemClickedListener, holder, it)
                            }
                        }
                    }
                }
            }
        },
        { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )

private fun onDeleteClicked(
    listener: ActionHandler<CommonCardAdapter.Action>,
    holder: a_2<CommonCardAdapterItem, ImageRowBinding>,
    view: View
) {
    // Delete and select send the same "cardId" payload and differ only in the action.
    listener.onAction(
        holder.d(),
        CommonCardAdapter.Action.ACTION_DELETE_CARD,
        w0.c_2.b("cardId" to holder.d().cardId)
    )
}

private fun onSelectClicked(
    listener: ActionHandler<CommonCardAdapter.Action>,
    holder: a_2<CommonCardAdapterItem, ImageRowBinding>,
    view: View
) {
    listener.onAction(
        holder.d(),
        CommonCardAdapter.Action.ACTION_SELECT_CARD,
        w0.c_2.b("cardId" to holder.d().cardId)
    )
}
