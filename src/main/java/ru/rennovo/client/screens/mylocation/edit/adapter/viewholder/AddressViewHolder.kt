/*
 * Row view holder for a SavedAddressItem, inflated from text_pair_item and wired through
 * TextPairBinding. A tap reports action 1 (SELECT_SAVED_ADDRESS) to the differ click listener, and
 * bind copies the item's subtitle and title into the row.
 */
package ru.rennovo.client.screens.mylocation.edit.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import ru.starksoft.differ.adapter.OnClickListener as DifferClickListener
import app.ui.binding.TextPairBinding
import items.SavedAddressItem
import ru.rennovo.client.R
import ru.rennovo.client.screens.mylocation.edit.adapter.EditLocationAdapterDataSource
import ru.rennovo.core.utils.ext.setTextOrGone
import ru.starksoft.differ.adapter.viewholder.DifferViewHolder

class AddressViewHolder(
    parent: ViewGroup,
    onClickListener: DifferClickListener?
) : DifferViewHolder<SavedAddressItem>(
    R.layout.text_pair_item,
    parent,
    onClickListener
) {
    private lateinit var binding: TextPairBinding

    init {
        binding.container.setOnClickListener {
            // The ordinal is the action code, so listeners tell this row apart from a suggestion
            // row, which sends 0.
            onClick(EditLocationAdapterDataSource.OnClickAction.SELECT_SAVED_ADDRESS.ordinal)
        }
    }

    override fun setBinder(view: View) {
        binding = TextPairBinding.bind(view)
    }

    override fun bind(viewModel: SavedAddressItem) = with(binding) {
        subtitleText.text = viewModel.subtitle
        // A title that setTextOrGone treats as absent hides the secondary line instead of leaving
        // an empty gap.
        addressSecondaryTextView.setTextOrGone(viewModel.title)
    }
}
