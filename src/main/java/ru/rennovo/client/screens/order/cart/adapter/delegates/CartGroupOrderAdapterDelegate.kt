/*
 * Renders one group-order card in the shopping cart list and chooses between a host layout and an
 * invited layout from the item's state. The delegate claims only CartGroupOrderAdapterItem and
 * inflates DetailCardBinding. It wires the card's click listener once, when the holder is created,
 * and the bind block then fills text and visibility each time an item is bound. A click goes
 * through handleGroupOrderClick, which picks the action from the same state.
 */
package ru.rennovo.client.screens.order.cart.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.DetailCardBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.screens.order.cart.adapter.ShoppingCartAdapter

fun cartGroupOrderAdapterDelegate(
    itemClickedListener: ActionHandler<ShoppingCartAdapter.AdapterAction>,
): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding<CartGroupOrderAdapterItem, AdapterItem, DetailCardBinding>(
    viewBinding = { layoutInflater, root -> DetailCardBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is CartGroupOrderAdapterItem },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
) {

    // The listener is attached once per holder and passes the holder itself, so the click reads
    // whichever item the recycled holder shows at that moment.
    binding.card.setOnClickListener {
        handleGroupOrderClick(this, itemClickedListener, it)
    }

    bind {
        with(binding) {
            // Only HOST writes the texts; for INVITED, old text from a recycled host card stays in
            // the views, but the visibility step below hides them.
            when (item.state) {
                CartGroupOrderAdapterItem.OrderItemState.HOST -> {
                    cartGroupOrderDoneText.text = item.personCount
                    cartGroupOrderSumText.text = item.orderSum
                }

                // An invited user sees no order details
                CartGroupOrderAdapterItem.OrderItemState.INVITED -> {
                }
            }

            // Every flag is set on every bind, in both directions, because holders are reused.
            // HOST shows the open action and the done and sum rows and hides leave; INVITED does
            // the reverse.
            val isHost = item.state == CartGroupOrderAdapterItem.OrderItemState.HOST
            cartGroupOrderOpenAction.isVisible = isHost
            cartGroupOrderLeaveAction.isVisible = !isHost
            cartGroupOrderDoneTitle.isVisible = isHost
            cartGroupOrderDoneText.isVisible = isHost
            cartGroupOrderSumTitle.isVisible = isHost
            cartGroupOrderSumText.isVisible = isHost
        }
    }
}

/**
 * Maps HOST to EDIT_GROUP_ORDER and INVITED to LEAVE_GROUP_ORDER, and sends no extra payload.
 */
private fun handleGroupOrderClick(
    holder: AdapterDelegateViewBindingViewHolder<CartGroupOrderAdapterItem, DetailCardBinding>,
    actionHandler: ActionHandler<ShoppingCartAdapter.AdapterAction>,
    it: View,
) {
    when (holder.item.state) {
        CartGroupOrderAdapterItem.OrderItemState.HOST -> {
            actionHandler.onAction(
                holder.item,
                ShoppingCartAdapter.AdapterAction.EDIT_GROUP_ORDER,
                null
            )
        }

        CartGroupOrderAdapterItem.OrderItemState.INVITED -> {
            actionHandler.onAction(
                holder.item,
                ShoppingCartAdapter.AdapterAction.LEAVE_GROUP_ORDER,
                null
            )
        }
    }
}
