/*
 * Builds a list-adapter delegate that shows a DeliveryTimeAdapterItem as a free-delivery switch
 * above a chip group. It writes each user change back into the bound item and then reports it
 * through the ActionHandler. The listeners are attached once per view holder in block and read
 * whichever item is bound at the time. bind rebuilds the chips from the item's list on every bind.
 */
package ru.rennovo.client.screens.filter.presenter.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import app.ui.binding.SwitchRowBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.google.android.material.chip.Chip
import ru.rennovo.client.screens.filter.presenter.adapter.FilterAdapter.AdapterAction

fun deliveryTimeAdapterDelegate(
    itemClickedListener: ActionHandler<AdapterAction>
): AdapterDelegate<List<AdapterItem>> {
    return adapterDelegateViewBinding<DeliveryTimeAdapterItem, AdapterItem, SwitchRowBinding>(
        viewBinding = { layoutInflater, root -> SwitchRowBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is DeliveryTimeAdapterItem },
        block = {
            binding.chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
                // The chip tag holds the enum constant name
                val selectedChip = group.findViewById<Chip>(checkedIds.first()).tag.toString()
                // valueOf throws IllegalArgumentException unless the tag text is exactly a
                // DeliveryTimeChipData constant name.
                val dataEnum = DeliveryTimeAdapterItem.DeliveryTimeChipData.valueOf(selectedChip)
                // The selection is changed in place before the handler runs, so the handler
                // already sees the new value.
                item.selectedItem.value = dataEnum
                itemClickedListener.onAction(item, AdapterAction.DELIVERY_TIME_CHANGED, null)
            }
            binding.toggle.setOnCheckedChangeListener { _, isChecked ->
                item.freeDelivery.checked = isChecked
                itemClickedListener.onAction(item, AdapterAction.FREE_DELIVERY_CHANGED, null)
            }
            bind { _ ->
                binding.toggle.isChecked = item.freeDelivery.checked
                // Clearing first stops a recycled holder from keeping chips left over from an
                // earlier item. Setting the toggle above fires its listener only when the state
                // actually changes.
                binding.chipGroup.removeAllViews()
                for (chipData in item.chips) {
                    val chip = ChipFactory.run { binding.chipGroup.context.createChip(chipData) }
                    // Chips are matched by minute value, not by identity. For example, a selection
                    // of THIRTY_MIN (30) checks only the chip whose value is 30. The !! needs a
                    // non-null selection at bind time.
                    chip.isChecked = chipData.value == item.selectedItem.value!!.value
                    binding.chipGroup.addView(chip)
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
    )
}
