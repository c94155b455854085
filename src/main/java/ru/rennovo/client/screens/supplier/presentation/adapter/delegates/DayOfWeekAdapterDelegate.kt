/*
 * Binds a day item to a divider-row layout and reports content clicks to the handler, passing the
 * item's order date in a bundle under "stringValue".
 */
package ru.rennovo.client.screens.supplier.presentation.adapter.delegates

import android.view.View
import androidx.core.os.bundleOf
import app.ui.binding.DividerRowBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import adapter.ActionHandler
import adapter.AdapterItem
import ru.rennovo.client.screens.supplier.presentation.adapter.DayOfWeekAdapter

internal fun dayOfWeekAdapterDelegate(
    clickListener: ActionHandler<ActionHandler.Action>,
): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<DayOfWeekAdapterItem, AdapterItem, DividerRowBinding>(
        { inflater, root ->
            DividerRowBinding.inflate(inflater, root, false)
        }
    ) {
        // The listener is set once per created holder and reads item at click time, so it reports
        // whichever item is currently bound.
        binding.content.setOnClickListener {
            clickListener.onAction(
                item,
                DayOfWeekAdapter.AdapterAction.ACTION_CLICK_ON_DAY,
                bundleOf("stringValue" to item.orderDate)
            )
        }
        bind {
            binding.label.text = item.title
            binding.content.isEnabled = item.isEnabled
            // INVISIBLE, not GONE, keeps the marker's space, so rows don't shift when selection
            // changes.
            binding.dayOfWeekSelectedView.visibility = if (!item.isSelected) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }
