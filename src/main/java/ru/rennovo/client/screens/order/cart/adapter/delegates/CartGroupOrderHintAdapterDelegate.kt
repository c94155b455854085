/*
 * Renders a group-order hint card in the shopping cart list for GroupInfoAdapterItem entries,
 * using ItemCardBinding2. Binding copies the person count into the subtitle and the order sum into
 * the title. The card's action button always reports INVITE_TO_GROUP_ORDER for the bound item.
 */
package ru.rennovo.client.screens.order.cart.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ItemCardBinding2
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.screens.order.cart.adapter.ShoppingCartAdapter

fun cartGroupOrderHintAdapterDelegate(
    itemClickedListener: ActionHandler<ShoppingCartAdapter.AdapterAction>,
): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding<GroupInfoAdapterItem, AdapterItem, ItemCardBinding2>(
    viewBinding = { layoutInflater, root -> ItemCardBinding2.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is GroupInfoAdapterItem },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
) {

    // The listener is set once at holder creation; handleInviteClick reads holder.item when the
    // click happens, so it reports the current item after recycling.
    binding.actionButton.setOnClickListener {
        handleInviteClick(itemClickedListener, this, it)
    }

    bind {
        with(binding) {
            subtitle.text = item.personCount
            title.text = item.orderSum
        }
    }
}

private fun handleInviteClick(
    actionHandler: ActionHandler<ShoppingCartAdapter.AdapterAction>,
    holder: AdapterDelegateViewBindingViewHolder<GroupInfoAdapterItem, ItemCardBinding2>,
    it: View,
) {
    // Sends the invite action with no extra payload.
    actionHandler.onAction(
        holder.item,
        ShoppingCartAdapter.AdapterAction.INVITE_TO_GROUP_ORDER,
        null
    )
}
