/*
 * Binds a plain title row by writing the view model's title into the single text view; it sets no
 * click listener of its own.
 */
package ru.rennovo.client.screens.restaurant.dish.details.adapter.viewholder

import android.view.ViewGroup
import ru.starksoft.differ.adapter.OnClickListener
import ru.rennovo.client.R
import ru.rennovo.core.utils.ext.lazyNone
import ru.starksoft.differ.adapter.viewholder.DifferViewHolder
import app.ui.binding.TextItemBinding
import viewmodel.DishTitleViewModel

internal class DishTitleViewHolder(
    parent: ViewGroup,
    onClickListener: OnClickListener
) : DifferViewHolder<DishTitleViewModel>(R.layout.text_item, parent, onClickListener) {

    /**
     * Bound on first use in bind, after itemView exists.
     */
    private val binding by lazyNone { TextItemBinding.bind(itemView) }

    override fun bind(viewModel: DishTitleViewModel) {
        super.bind(viewModel)
        binding.text.setText(viewModel.title)
    }
}
