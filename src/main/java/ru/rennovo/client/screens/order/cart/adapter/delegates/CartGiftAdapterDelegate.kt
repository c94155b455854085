/*
 * Builds an AdapterDelegates entry that renders each CartGiftAdapterItem with ItemInfoBinding,
 * showing its title and type. Tapping the row's container sends a CHANGE_GIFT action for the bound
 * item.
 */
package ru.rennovo.client.screens.order.cart.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ItemInfoBinding
import ru.rennovo.client.screens.order.cart.adapter.ShoppingCartAdapter

fun cartGiftAdapterDelegate(itemClickedListener: ActionHandler<ShoppingCartAdapter.AdapterAction>) =
    adapterDelegateViewBinding<CartGiftAdapterItem, AdapterItem, ItemInfoBinding>(
        viewBinding = { layoutInflater, root -> ItemInfoBinding.inflate(layoutInflater, root, false) }
    ) {
        // Registered once per view holder. Item resolves to the gift bound at tap time, and no
        // extra argument is passed.
        binding.container.setOnClickListener {
            itemClickedListener.onAction(
                item,
                ShoppingCartAdapter.AdapterAction.CHANGE_GIFT,
                null
            )
        }
        bind {
            binding.apply {
                subtitle.text = item.title
                detail.text = item.type
                // When false, the change label is set to GONE and gives up its layout space.
                cartGiftChangeTextView.isVisible = item.changeButtonVisible
                // Unlike the label above, a hidden divider becomes INVISIBLE and keeps its layout
                // space, so the row's height does not change.
                cartGiftDivider.isInvisible = !item.dividerVisible
            }
        }
    }
