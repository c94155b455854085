/*
 * Shows a TotalViewModel in the row_detail_info layout. It fills two labels and three price
 * values. There is no click handling here; the listener is only passed to the base holder.
 */
package ru.rennovo.client.screens.order.send.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import callbacks.ActionListener
import checkoutmodel.TotalViewModel
import app.ui.binding.DetailInfoBinding
import ru.rennovo.client.R
import ru.rennovo.client.base.viewholder.BaseBindingViewHolder
import ru.rennovo.core.utils.ext.setTextOrGone

@Deprecated("Use CheckoutFragment")
class TotalsViewHolder(
    parent: ViewGroup,
    onItemClickListener: ActionListener?
) : BaseBindingViewHolder<TotalViewModel, DetailInfoBinding>(
    R.layout.row_detail_info,
    parent, onItemClickListener
) {

    override fun setModel(viewModel: TotalViewModel) {
        super.setModel(viewModel)

        // Both labels are set with plain setText, so they are written on every bind.
        binding.titleText.setText(viewModel.cardTitle)
        // All three prices go through setTextOrGone, unlike the labels, so their views depend on
        // the value given.
        binding.totalCardValue.setTextOrGone(viewModel.cardPrice)
        binding.bottomLabel.setText(viewModel.obedTitle)
        binding.totalObedValue.setTextOrGone(viewModel.obedPrice)
        binding.totalValue.setTextOrGone(viewModel.totalPrice)
    }

    override fun getViewBinding(view: View) = DetailInfoBinding.bind(view)
}
