/*
 * Binds an order row of the stats_row layout: four text fields come from OrderViewModel, and the
 * fourth also takes its colour from the model. Tapping the content layout reports OPEN_DETAILS
 * through the base holder's onClick. The listener is attached once in init, while bind refreshes
 * the texts for each model.
 */
package ru.rennovo.client.screens.myorders.list.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import ru.starksoft.differ.adapter.OnClickListener as DifferClickListener
import app.ui.binding.StatsRowBinding
import ru.rennovo.client.R
import ru.rennovo.client.base.viewholder.BaseDifferViewHolder
import ru.rennovo.client.screens.myorders.list.adapter.MyOrdersAdapterDataSource.OnClickAction
import viewmodels.OrderViewModel

class OrderViewHolder(
    parent: ViewGroup,
    onItemClickListener: DifferClickListener?
) : BaseDifferViewHolder<OrderViewModel, StatsRowBinding>(
    R.layout.stats_row, parent, onItemClickListener
) {

    init {
        // Only contentLayout is clickable, so taps elsewhere in the row report nothing.
        binding.contentLayout.setOnClickListener {
            onClick(
                OnClickAction.OPEN_DETAILS.actionResId
            )
        }
    }

    override fun bind(viewModel: OrderViewModel) {
        super.bind(viewModel)

        binding.firstText.text = viewModel.firstValue
        binding.thirdText.text = viewModel.thirdValue
        binding.fourthText.text = viewModel.fourthValue
        // The colour is set on every bind along with the text, so a reused row does not keep the
        // previous model's colour.
        binding.fourthText.setTextColor(viewModel.fourthValueColor)
        binding.secondText.text = viewModel.secondValue
    }

    /**
     * Supplies the binding type for the R.layout.stats_row view given to the base constructor.
     */
    override fun getViewBinding(view: View): StatsRowBinding {
        return StatsRowBinding.bind(view)
    }
}
