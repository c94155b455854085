/*
 * Binds the courier row: it shows the courier's name and the call-button label from
 * CourierViewModel. Taps on the call and details buttons become click-action ids passed to the
 * base holder's onClick. The listeners are attached once in init, and bind only refreshes the two
 * texts.
 */
package ru.rennovo.client.screens.myorders.list.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import ru.starksoft.differ.adapter.OnClickListener as DifferClickListener
import databinding.CourierBinding
import ru.rennovo.client.R
import ru.rennovo.client.base.viewholder.BaseDifferViewHolder
import ru.rennovo.client.screens.myorders.list.adapter.MyOrdersAdapterDataSource.OnClickAction
import viewmodels.CourierViewModel

class CourierViewHolder(
    parent: ViewGroup,
    onItemClickListener: DifferClickListener?,
) : BaseDifferViewHolder<CourierViewModel, CourierBinding>(
    R.layout.courier, parent, onItemClickListener
) {

    init {
        // Call reports CALL_THE_COURIER, and details reports OPEN_OBED_DETAILS.
        binding.callButton.setOnClickListener {
            onClick(
                OnClickAction.CALL_THE_COURIER.actionResId
            )
        }
        binding.detailsButton.setOnClickListener {
            onClick(
                OnClickAction.OPEN_OBED_DETAILS.actionResId
            )
        }
    }

    override fun bind(viewModel: CourierViewModel) {
        super.bind(viewModel)
        binding.nameText.text = viewModel.courierName
        binding.callButton.text = viewModel.callButtonText
    }

    /**
     * Supplies the binding type for the R.layout.courier view given to the base constructor.
     */
    override fun getViewBinding(view: View): CourierBinding {
        return CourierBinding.bind(view)
    }
}
