/*
 * Shows one row with a delivery-time model in the row_image_text layout. A tap anywhere on the row
 * container sends the OPEN_DELIVERY_TIME_DIALOG action id to the base holder's onClick, so this
 * holder never opens a dialog itself.
 */
package ru.rennovo.client.screens.order.send.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import callbacks.ActionListener
import checkoutmodel.DateDeliveryViewModel
import app.ui.binding.ImageTextBinding
import ru.rennovo.client.R
import ru.rennovo.client.base.viewholder.BaseBindingViewHolder
import ru.rennovo.client.screens.order.send.adapter.SendOrderAdapter

@Deprecated("Use CheckoutFragment")
class DeliveryTimeViewHolder(
    parent: ViewGroup,
    onItemClickListener: ActionListener?
) : BaseBindingViewHolder<DateDeliveryViewModel, ImageTextBinding>(
    R.layout.row_image_text,
    parent,
    onItemClickListener
) {

    /**
     * The listener is attached once, at construction, and reads no model. Rebinding through
     * setModel therefore never adds another listener.
     */
    init {
        binding.container.setOnClickListener {
            openDeliveryTimeDialog()
        }
    }

    override fun setModel(viewModel: DateDeliveryViewModel) {
        super.setModel(viewModel)

        // The model's title goes into the subtitle view and its text goes into the title view.
        binding.subtitleText.setText(viewModel.title)
        binding.titleText.setText(viewModel.text)
    }

    override fun getViewBinding(view: View) = ImageTextBinding.bind(view)

    private fun openDeliveryTimeDialog() {
        onClick(SendOrderAdapter.OnClickAction.OPEN_DELIVERY_TIME_DIALOG.clickActionId)
    }
}
