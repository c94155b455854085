/*
 * Row view holder for a SuggestItem, inflated from single_text_line_item through
 * SingleTextBinding. A tap reports action 0 (SELECT_SUGGEST) to the differ click listener, and
 * bind shows the suggestion text as the row title.
 */
package ru.rennovo.client.screens.mylocation.edit.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import ru.starksoft.differ.adapter.OnClickListener as DifferClickListener
import app.ui.binding.SingleTextBinding
import items.SuggestItem
import ru.rennovo.client.R
import ru.rennovo.client.screens.mylocation.edit.adapter.EditLocationAdapterDataSource
import ru.starksoft.differ.adapter.viewholder.DifferViewHolder

class SuggestViewHolder(
    parent: ViewGroup,
    onClickListener: DifferClickListener?
) : DifferViewHolder<SuggestItem>(
    R.layout.single_text_line_item,
    parent,
    onClickListener
) {
    private lateinit var binding: SingleTextBinding

    init {
        binding.container.setOnClickListener {
            // Code 0 separates a suggestion tap from a saved-address tap, which sends 1.
            onClick(EditLocationAdapterDataSource.OnClickAction.SELECT_SUGGEST.ordinal)
        }
    }

    override fun setBinder(view: View) {
        binding = SingleTextBinding.bind(view)
    }

    override fun bind(viewModel: SuggestItem) = with(binding) {
        titleText.text = viewModel.text
    }
}
