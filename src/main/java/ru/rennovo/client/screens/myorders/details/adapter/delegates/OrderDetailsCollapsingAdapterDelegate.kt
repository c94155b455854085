/*
 * Draws a tappable title row whose end chevron shows whether its section is expanded, and passes
 * taps to the screen's action handler.
 */
package ru.rennovo.client.screens.myorders.details.adapter.delegates

import app.ui.binding.LinearTextBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import adapter.ActionHandler
import adapter.AdapterItem
import androidx.core.os.bundleOf
import ru.rennovo.client.R
import ru.rennovo.client.screens.myorders.details.adapter.OrderDetailsAdapter

fun orderDetailsCollapsingAdapterDelegate(
    itemClickedListener: ActionHandler<OrderDetailsAdapter.AdapterAction>
): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<OrderDetailsCollapsingAdapterItem, AdapterItem, LinearTextBinding>(
        { layoutInflater, root -> LinearTextBinding.inflate(layoutInflater, root, false) }
    ) {
        // Set once when the view holder is created; it reads item at tap time, so it reports
        // whichever item is bound then, with ACTION_ORDER_DETAILS and an empty bundle.
        binding.linearContainer.setOnClickListener {
            itemClickedListener.onAction(
                item,
                OrderDetailsAdapter.AdapterAction.ACTION_ORDER_DETAILS,
                bundleOf()
            )
        }
        bind {
            binding.textView.text = item.title
            // Expanded shows the up chevron and collapsed the down one; the zeros leave the other
            // drawable slots empty.
            val icon = if (item.expanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down
            binding.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
        }
    }
