/*
 * Builds an AdapterDelegates entry that inflates HeaderBinding for each CartDishHeaderAdapterItem
 * in the cart list. It shows the item's title in messageText and reports taps on titleText as a
 * CLEAR_CART action.
 */
package ru.rennovo.client.screens.order.cart.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.HeaderBinding
import ru.rennovo.client.screens.order.cart.adapter.ShoppingCartAdapter

fun cartDishHeaderAdapterDelegate(itemClickedListener: ActionHandler<ShoppingCartAdapter.AdapterAction>) =
    adapterDelegateViewBinding<CartDishHeaderAdapterItem, AdapterItem, HeaderBinding>(
        viewBinding = { layoutInflater, root -> HeaderBinding.inflate(layoutInflater, root, false) }
    ) {
        // Set once when the view holder is created. Item is read at click time, so the action
        // carries whichever header is bound then, with a null third argument.
        binding.titleText.setOnClickListener {
            itemClickedListener.onAction(
                item,
                ShoppingCartAdapter.AdapterAction.CLEAR_CART,
                null
            )
        }
        bind {
            binding.apply {
                messageText.text = item.title
            }
        }
    }
