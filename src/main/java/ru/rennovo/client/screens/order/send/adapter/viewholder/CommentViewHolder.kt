/*
 * Binds the free-text comment row. The input shows the model's commentText, and each edit is
 * copied back into the model and reported to the listener as COMMENT_CHANGED with the text under
 * "stringValue".
 */
package ru.rennovo.client.screens.order.send.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.binding.TextInputBinding
import callbacks.ActionListener
import checkoutmodel.CommentViewModel
import helpers.EmptyStateHelper
import ru.rennovo.client.R
import ru.rennovo.client.base.viewholder.BaseBindingViewHolder
import ru.rennovo.client.screens.order.send.adapter.SendOrderAdapter.OnClickAction

@Deprecated("Use CheckoutFragment")
open class CommentViewHolder(
    parent: ViewGroup,
    onItemClickListener: ActionListener,
) : BaseBindingViewHolder<CommentViewModel, TextInputBinding>(
    R.layout.item_comment, parent, onItemClickListener
) {

    override fun getViewBinding(view: View): TextInputBinding =
        TextInputBinding.bind(view)

    init {
        EmptyStateHelper.bindTextChanges(binding.inputField) {
            val comment = it.toString()
            // Writing into the model keeps the typed text when the row is rebound, because
            // setModel restores the input from commentText.
            model.commentText = comment
            onClick(
                OnClickAction.COMMENT_CHANGED.clickActionId,
                bundleOf("stringValue" to comment)
            )
        }
    }

    override fun setModel(viewModel: CommentViewModel) {
        super.setModel(viewModel)
        binding.inputField.setText(viewModel.commentText)
    }
}
