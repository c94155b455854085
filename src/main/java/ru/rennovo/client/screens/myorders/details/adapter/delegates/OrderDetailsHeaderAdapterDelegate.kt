/*
 * Builds the adapter delegate for the order-details header row. On each bind it fills two texts
 * and shows the action-button container only when the item asks for it. Button taps go to the
 * supplied handler as a CANCEL_ORDER action.
 */
package ru.rennovo.client.screens.myorders.details.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.RelativeButtonBinding
import ru.rennovo.client.screens.myorders.details.adapter.OrderDetailsAdapter

fun orderDetailsHeaderAdapterDelegate(itemClickedListener: ActionHandler<OrderDetailsAdapter.AdapterAction>) : AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<OrderDetailsHeaderAdapterItem, AdapterItem, RelativeButtonBinding>(
        { layoutInflater, root -> RelativeButtonBinding.inflate(layoutInflater, root, false) }
    ) {
        // The listener is attached once, when the view holder is created, and reads item at tap
        // time, so it reports whichever header item was bound last.
        binding.button.setOnClickListener {
            itemClickedListener.onAction(
                item,
                OrderDetailsAdapter.AdapterAction.CANCEL_ORDER,
                null
            )
        }
        bind {
            val binding = this.binding
            val item = this.item
            binding.firstText.text = item.text
            binding.secondText.text = item.secondaryText
            binding.myOrdersHeaderActionsContainer.visibility =
                if (item.showActionButtons) View.VISIBLE else View.GONE
        }
    }
