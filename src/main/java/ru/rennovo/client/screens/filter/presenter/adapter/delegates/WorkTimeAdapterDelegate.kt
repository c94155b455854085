/*
 * Builds the adapter delegate for the work-time row as a chip group. bind clears the group and
 * rebuilds one chip per entry in item.chips through ChipFactory, and checks the chip equal to the
 * stored selection. When the checked chips change, the first checked chip's tag is turned back
 * into a WorkTimeChipData. That value is stored in the item's selection and reported as
 * WORK_TIME_CHANGED.
 */
package ru.rennovo.client.screens.filter.presenter.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.google.android.material.chip.Chip
import app.ui.binding.ChipFilterBinding
import ru.rennovo.client.screens.filter.presenter.adapter.FilterAdapter

fun workTimeAdapterDelegate(
    itemClickedListener: ActionHandler<FilterAdapter.AdapterAction>
): AdapterDelegate<List<AdapterItem>> {
    return adapterDelegateViewBinding<WorkTimeAdapterItem, AdapterItem, ChipFilterBinding>(
        { layoutInflater, root -> ChipFilterBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is WorkTimeAdapterItem },
        block = {
            binding.chipGroup.setOnCheckedStateChangeListener(
                { group, ints ->
                    val chip = group.findViewById<Chip>(ints.first())
                    // The chip's tag holds the name of its WorkTimeChipData
                    val workTimeChip = WorkTimeAdapterItem.WorkTimeChipData.valueOf(chip.tag.toString())
                    // ints.first() throws on an empty list, so this assumes at least one chip is
                    // checked whenever the listener fires.
                    item.selectedItem.set(workTimeChip)
                    // No bundle is sent, so the new value exists only in item.selectedItem.
                    itemClickedListener.onAction(item, FilterAdapter.AdapterAction.WORK_TIME_CHANGED, null)
                }
            )
            bind {
                // Clearing first stops a rebind of a reused holder from adding a second set of
                // chips.
                binding.chipGroup.removeAllViews()
                for (chipData in item.chips) {
                    val chip = ChipFactory.run { binding.chipGroup.context.createChip(chipData) }
                    // A chip is checked only when its data equals the stored selection. With
                    // nothing stored, every chip starts unchecked.
                    chip.isChecked = chipData == item.selectedItem.get()
                    binding.chipGroup.addView(chip)
                }
            }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
}
