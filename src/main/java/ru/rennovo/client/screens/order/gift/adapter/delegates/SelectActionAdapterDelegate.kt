/*
 * Binds a GiftAdapterItem to an ItemRowBinding row and reports a tap on the container as
 * SELECT_GIFT with no extras.
 */
package ru.rennovo.client.screens.order.gift.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.View
import app.ui.binding.ItemRowBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.R
import ru.rennovo.client.screens.order.gift.adapter.SelectActionAdapter

fun giftAdapterDelegate(
    itemClickedListener: ActionHandler<SelectActionAdapter.AdapterAction>
) = adapterDelegateViewBinding<GiftAdapterItem, AdapterItem, ItemRowBinding>(
    { layoutInflater, root -> ItemRowBinding.inflate(layoutInflater, root, false) }
) {
    // The listener is set once for each view holder and reads item when the tap happens, so it
    // reports whichever row is bound at that moment.
    binding.container.setOnClickListener {
        itemClickedListener.onAction(item, SelectActionAdapter.AdapterAction.SELECT_GIFT, null)
    }

    bind {
        with(binding) {
            subtitle.text = item.title
            detail.text = item.type

            // INVISIBLE hides the divider on the last row but keeps its space, unlike GONE.
            cartGiftSelectDivider.visibility = if (!item.dividerVisible) View.INVISIBLE else View.VISIBLE

            // The title text and its colour show whether this row is the current selection.
            if (item.isSelected) {
                title.text = "Выбрано"
                title.setTextColor(getColor(R.color.colorPrimary))
            } else {
                title.text = "Выбрать"
                title.setTextColor(getColor(R.color.colorAccent))
            }
        }
    }
}
