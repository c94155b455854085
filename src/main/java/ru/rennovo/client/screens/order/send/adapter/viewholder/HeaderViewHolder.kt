/*
 * Shows a header row by putting the model's text into the label of a plain text layout.
 */
package ru.rennovo.client.screens.order.send.adapter.viewholder

import android.view.ViewGroup
import app.ui.binding.TextViewBinding
import callbacks.ActionListener
import checkoutmodel.HeaderViewModel
import ru.rennovo.client.R
import ru.rennovo.client.base.viewholder.BaseViewHolder

@Deprecated("Use CheckoutFragment")
class HeaderViewHolder(
    parent: ViewGroup,
    onClickListener: ActionListener
) : BaseViewHolder<HeaderViewModel>(
    R.layout.item_text,
    parent,
    onClickListener,
) {
    /**
     * Bound on the first setModel call and reused for every later bind of this holder.
     */
    private val binding by lazy { TextViewBinding.bind(itemView) }

    override fun setModel(viewModel: HeaderViewModel) {
        super.setModel(viewModel)
        binding.labelText.text = viewModel.text
    }
}
