/*
 * Builds a list adapter delegate that shows a CommonCardAdapterItem in an ImageRowBinding row and
 * turns taps into CommonCardAdapter actions. It claims only items that are CommonCardAdapterItem.
 * On each bind it copies the text, icon, bottom padding, background and action drawable from the
 * item, then sets at most one click listener. In edit mode a tap on the image sends
 * ACTION_DELETE_CARD; otherwise a tap on the container sends ACTION_SELECT_CARD. Both actions
 * carry the card id in a bundle under "cardId".
 */
package ru.rennovo.client.screens.profile.common.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ImageRowBinding
import ru.rennovo.client.screens.profile.common.adapter.CommonCardAdapter
import ru.rennovo.core.utils.ext.setLeftDrawableRes
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import androidx.core.os.bundleOf

/**
 * Adapter delegate для элемента карты пользователя
 */
fun commonCardAdapterDelegate(itemClickedListener: ActionHandler<CommonCardAdapter.Action>): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<CommonCardAdapterItem, AdapterItem, ImageRowBinding>(
        { layoutInflater: LayoutInflater, container: ViewGroup ->
            ImageRowBinding.inflate(layoutInflater, container, false)
        },
        { item: AdapterItem, _: List<AdapterItem>, _: Int -> item is CommonCardAdapterItem },
        block = fun AdapterDelegateViewBindingViewHolder<CommonCardAdapterItem, ImageRowBinding>.() {
            val holder = this
            // bind: the item is read again on every bind
            bind {
                with(holder.item) {
                    binding.commonCardTextView.text = cardPan
                    binding.commonCardTextView.setLeftDrawableRes(cardImage)
                    binding.commonCardRoot.run {
                        // Only the bottom padding comes from the item, while left, top and right
                        // keep the view's current values; this@with makes paddingBottom and
                        // background resolve to the item's fields rather than the view's own.
                        setPadding(paddingLeft, paddingTop, paddingRight, this@with.paddingBottom)
                        background = this@with.background
                    }
                    binding.image.setImageDrawable(actionDrawable)
                    // Holders are reused, so both listeners are cleared first; without this, a row
                    // rebound to a non-clickable or differently-moded item could keep an old
                    // delete or select listener.
                    binding.image.setOnClickListener(null)
                    binding.container.setOnClickListener(null)
                    // A non-clickable item gets no listener at all, and a clickable one gets
                    // exactly one: on the image in edit mode, on the container otherwise.
                    if (clickable) {
                        if (isInEditMode) {
                            binding.image.setOnClickListener {
                                // holder.item is read when the click happens, not when the listener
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
        layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )

/**
 * Sends the delete action for the item bound at click time, with its cardId in the extras bundle;
 * the view argument is not read.
 */
private fun onDeleteClicked(
    listener: ActionHandler<CommonCardAdapter.Action>,
    holder: AdapterDelegateViewBindingViewHolder<CommonCardAdapterItem, ImageRowBinding>,
    view: View
) {
    listener.onAction(
        holder.item,
        CommonCardAdapter.Action.ACTION_DELETE_CARD,
        bundleOf("cardId" to holder.item.cardId)
    )
}

/**
 * Same as onDeleteClicked but sends ACTION_SELECT_CARD, and is fired from the row container.
 */
private fun onSelectClicked(
    listener: ActionHandler<CommonCardAdapter.Action>,
    holder: AdapterDelegateViewBindingViewHolder<CommonCardAdapterItem, ImageRowBinding>,
    view: View
) {
    listener.onAction(
        holder.item,
        CommonCardAdapter.Action.ACTION_SELECT_CARD,
        bundleOf("cardId" to holder.item.cardId)
    )
}
