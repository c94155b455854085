package ru.rennovo.client.screens.filter.presenter.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import b6.c_2
import c6.b_2
import com.google.android.material.chip.Chip
import app.ui.binding.ChipFilterBinding
import ru.rennovo.client.screens.filter.presenter.adapter.FilterAdapter

fun workTimeAdapterDelegate(
    itemClickedListener: ActionHandler<FilterAdapter.AdapterAction>
): c_2<List<AdapterItem>> {
    return b_2<WorkTimeAdapterItem, AdapterItem, ChipFilterBinding>(
        { layoutInflater, root -> ChipFilterBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is WorkTimeAdapterItem },
        {
            binding.chipGroup.setOnCheckedStateChangeListener(
                { group, ints ->
                    val chip = group.findViewById<Chip>(ints.first())
                    // The chip's tag holds the name of its WorkTimeChipData
                    val workTimeChip = WorkTimeAdapterItem.WorkTimeChipData.valueOf(chip.tag.toString())
                    d().selectedChip.set(workTimeChip)
                    itemClickedListener.onAction(d(), FilterAdapter.AdapterAction.WORK_TIME_CHANGED, null)
                }
            )
            a {
                // Old chips are removed first so that they do not pile up when the chips are built
                // again.
                binding.chipGroup.removeAllViews()
                for (chipData in d().chips) {
                    val chip = ChipFactory.create(binding.chipGroup.context, chipData)
                    // Only the chip equal to the stored selection starts checked. If none matches,
                    // all start unchecked.
                    chip.isChecked = chipData == d().selectedChip.get()
                    binding.chipGroup.addView(chip)
                }
            }
        },
        { LayoutInflater.from(it.context) }
    )
}
