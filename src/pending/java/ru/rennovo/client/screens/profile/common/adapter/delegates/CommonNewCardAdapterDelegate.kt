package ru.rennovo.client.screens.profile.common.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import c6.a_2
import c6.b_2
import app.ui.binding.CardContainerBinding2
import ru.rennovo.client.screens.profile.common.adapter.CommonCardAdapter

fun commonNewCardAdapterDelegate(itemClickedListener: ActionHandler<CommonCardAdapter.Action>): b6.c_2<List<AdapterItem>> =
    b_2(
        { layoutInflater: LayoutInflater, container: ViewGroup ->
            CardContainerBinding2.inflate(layoutInflater, container, false)
        },
        { item: AdapterItem, _: List<AdapterItem>, _: Int -> item is CommonNewCardAdapterItem },
        fun a_2<CommonNewCardAdapterItem, CardContainerBinding2>.() {
            // The listener is set outside a bind block because this item carries no data that
            // changes between binds.
            binding.card.setOnClickListener {
                onNewCardClicked(itemClickedListener, this, it)
            }
        },
        { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )

private fun onNewCardClicked(
    listener: ActionHandler<CommonCardAdapter.Action>,
    holder: a_2<CommonNewCardAdapterItem, CardContainerBinding2>,
    view: View
) {
    // The payload is null because a new-card action refers to no existing card.
    listener.onAction(
        holder.d(),
        CommonCardAdapter.Action.ACTION_NEW_CARD,
        null
    )
}
