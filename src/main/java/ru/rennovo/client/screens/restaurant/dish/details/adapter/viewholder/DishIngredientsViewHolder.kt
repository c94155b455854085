/*
 * Binds an ingredient row showing its title, price and count. Its two buttons report action codes
 * 2 and 1, each with a bundle that holds the displayed count under currentCount.
 */
package ru.rennovo.client.screens.restaurant.dish.details.adapter.viewholder

import android.view.ViewGroup
import androidx.core.os.bundleOf
import ru.starksoft.differ.adapter.OnClickListener
import ru.rennovo.client.R
import ru.rennovo.core.utils.ext.lazyNone
import ru.starksoft.differ.adapter.viewholder.DifferViewHolder
import app.ui.binding.PlayerControlsBinding
import viewmodel.DishIngredientsViewModel

internal class DishIngredientsViewHolder(
    parent: ViewGroup,
    onClickListener: OnClickListener
) : DifferViewHolder<DishIngredientsViewModel>(R.layout.player_controls, parent, onClickListener) {

    private val binding by lazyNone { PlayerControlsBinding.bind(itemView) }

    init {
        binding.playButton.setOnClickListener { onClickAction(2) }
        binding.nextButton.setOnClickListener { onClickAction(1) }
    }

    /**
     * Reads viewModel when the click happens, so the count sent comes from the latest bind.
     */
    private fun onClickAction(action: Int) {
        onClick(action, bundleOf("currentCount" to viewModel.count))
    }

    override fun bind(viewModel: DishIngredientsViewModel) {
        super.bind(viewModel)

        binding.durationText.setText(viewModel.title)
        binding.timeText.setText(viewModel.price)
        // The count is converted to a String first, because setText with an Int would be treated
        // as a resource id.
        binding.titleText.setText(viewModel.count.toString())
    }
}
