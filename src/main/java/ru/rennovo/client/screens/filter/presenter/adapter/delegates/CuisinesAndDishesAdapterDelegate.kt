/*
 * Renders a cuisines-and-dishes item as a group of chips and keeps the item's selection in step
 * with the checked chips. Each bind rebuilds the chips from the item, showing at most 14 chips
 * plus an expand chip until that holder is expanded. Check changes go through onCheckedChanged,
 * which writes the selected data ids into item.selection and then notifies the handler.
 */
package ru.rennovo.client.screens.filter.presenter.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ChipGroupTextBinding
import ru.rennovo.client.R
import ru.rennovo.client.screens.filter.presenter.adapter.FilterAdapter
import ru.rennovo.core.utils.ext.dp

fun cuisinesAdapterDelegate(
    itemClickedListener: ActionHandler<FilterAdapter.AdapterAction>,
): AdapterDelegate<List<AdapterItem>> = run {

    // Turns chip view ids into data ids through each chip's tag, so it relies on bind having set
    // the tag to the chip data. For example, checked views whose tags carry ids 3 and 7 give a
    // selection of [3, 7].
    fun onCheckedChanged(
        holder: AdapterDelegateViewBindingViewHolder<CuisinesAndDishesAdapterItem, ChipGroupTextBinding>,
        chipGroup: ChipGroup,
        ids: List<Int>,
    ) {
        holder.item.selection.value = ids.map { id ->
            (chipGroup.findViewById<Chip>(id).tag as CuisinesAndDishesAdapterItem.CuisinesAndDishesChipData).id
        }
        itemClickedListener.onAction(holder.item, FilterAdapter.AdapterAction.CUISINE_OR_DISH_CHANGED, null)
    }

    adapterDelegateViewBinding<CuisinesAndDishesAdapterItem, AdapterItem, ChipGroupTextBinding>(
        { inflater, parent -> ChipGroupTextBinding.inflate(inflater, parent, false) }
    ) {
        // This flag belongs to the view holder, not the item, and nothing here sets it back to
        // false once it is true.
        var isExpanded = false
        val chipGroup = binding.chipGroup

        chipGroup.setOnCheckedStateChangeListener { chipGroup, ids ->
            onCheckedChanged(this, chipGroup, ids)
        }

        bind {
            // Clears the chips from the previous bind, since the holder may be reused for another
            // item.
            chipGroup.removeAllViews()

            item.run {
                // Only the first 14 chips are shown until the list is expanded
                val chipList = if (isExpanded) {
                    chips
                } else {
                    chips.take(14)
                }
                chipList.forEach { chip ->
                    ChipFactory.run { chipGroup.context.createChip(chip) }.apply {
                        tag = chip
                        // Binding requires selection.value to be non-null.
                        isChecked = selection.value!!.contains(chip.id)
                        chipGroup.addView(this)
                    }
                }
            }
            if (isExpanded.not()) {
                Chip(chipGroup.context).apply {
                    tag = "expand"
                    // Because it is not checkable, it never appears in the checked ids that
                    // onCheckedChanged casts to chip data.
                    isCheckable = false
                    text = "Показать все"
                    isCloseIconVisible = false
                    chipCornerRadius = 100.dp()
                    chipStrokeWidth = 0f
                    includeFontPadding = false
                    setEnsureMinTouchTargetSize(false)
                    typeface = ResourcesCompat.getFont(context, R.font.montserrat700)
                    chipBackgroundColor = ContextCompat.getColorStateList(context, R.color.chipBackgroundState)
                    setTextColor(ContextCompat.getColor(context, R.color.gray87))
                    setOnClickListener {
                        // This click only removes the expand chip and reports the action. The
                        // remaining chips appear once the item is bound again with isExpanded set
                        // to true.
                        isExpanded = true
                        chipGroup.removeView(this)
                        itemClickedListener.onAction(item, FilterAdapter.AdapterAction.CUISINE_OR_DISH_EXPANDED, null)
                    }
                    chipGroup.addView(this)
                }
            }
        }
    }
}
