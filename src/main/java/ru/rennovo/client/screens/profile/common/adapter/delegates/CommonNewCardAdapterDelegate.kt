/*
 * Builds the adapter delegate for the new-card row. It claims only CommonNewCardAdapterItem,
 * inflates CardContainerBinding2 and reports taps on the card view as ACTION_NEW_CARD.
 */
package ru.rennovo.client.screens.profile.common.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.CardContainerBinding2
import ru.rennovo.client.screens.profile.common.adapter.CommonCardAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

fun commonNewCardAdapterDelegate(itemClickedListener: ActionHandler<CommonCardAdapter.Action>): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<CommonNewCardAdapterItem, AdapterItem, CardContainerBinding2>(
        { layoutInflater: LayoutInflater, container: ViewGroup ->
            CardContainerBinding2.inflate(layoutInflater, container, false)
        },
        { item: AdapterItem, _: List<AdapterItem>, _: Int -> item is CommonNewCardAdapterItem },
        block = fun AdapterDelegateViewBindingViewHolder<CommonNewCardAdapterItem, CardContainerBinding2>.() {
            // The listener is set once when the holder is created and there is no bind block,
            // since the row shows no per-item data; the holder's item is read only at click time.
            binding.card.setOnClickListener {
                onNewCardClicked(itemClickedListener, this, it)
            }
        },
        layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )

private fun onNewCardClicked(
    listener: ActionHandler<CommonCardAdapter.Action>,
    holder: AdapterDelegateViewBindingViewHolder<CommonNewCardAdapterItem, CardContainerBinding2>,
    view: View
) {
    // No extras bundle is sent, because the new-card row has no card id to pass.
    listener.onAction(
        holder.item,
        CommonCardAdapter.Action.ACTION_NEW_CARD,
        null
    )
}
