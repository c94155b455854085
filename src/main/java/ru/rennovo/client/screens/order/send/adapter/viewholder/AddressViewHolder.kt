/*
 * Binds an address row. It shows the title and full address, shows or hides the two editable
 * blocks, and fills the entrance, door code, apartment and floor inputs from the model. Each
 * edited input is reported to the listener under its own action code, with the text in a Bundle
 * under "stringValue". Unlike the comment row, this holder does not write edits back into the
 * model, so the listener is what keeps them.
 */
package ru.rennovo.client.screens.order.send.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.binding.AddressBinding
import callbacks.ActionListener
import checkoutmodel.AddressViewModel
import helpers.EmptyStateHelper
import ru.rennovo.client.R
import ru.rennovo.client.base.viewholder.BaseBindingViewHolder
import ru.rennovo.client.screens.order.send.adapter.SendOrderAdapter.OnClickAction

@Deprecated("Use CheckoutFragment")
class AddressViewHolder(
    parent: ViewGroup,
    onItemClickListener: ActionListener
) : BaseBindingViewHolder<AddressViewModel, AddressBinding>(
    R.layout.item_address,
    parent,
    onItemClickListener
) {

    override fun getViewBinding(view: View): AddressBinding =
        AddressBinding.bind(view)

    /**
     * Watchers are registered once per holder, not on each bind, so rebinding a recycled holder
     * does not stack extra watchers on the inputs.
     */
    init {
        EmptyStateHelper.bindTextChanges(binding.entranceInput) {
            sendFieldChange(OnClickAction.ENTRANCE_CHANGED, it)
        }
        EmptyStateHelper.bindTextChanges(binding.doorCodeInput) {
            sendFieldChange(OnClickAction.DOOR_CODE_CHANGED, it)
        }
        EmptyStateHelper.bindTextChanges(binding.apartmentInput) {
            sendFieldChange(OnClickAction.APARTMENT_CHANGED, it)
        }
        EmptyStateHelper.bindTextChanges(binding.floorInput) {
            sendFieldChange(OnClickAction.FLOOR_CHANGED, it)
        }
    }

    private fun sendFieldChange(action: OnClickAction, text: CharSequence) {
        onClick(action.clickActionId, bundleOf("stringValue" to text.toString()))
    }

    override fun setModel(viewModel: AddressViewModel) {
        super.setModel(viewModel)
        binding.titleText.text = viewModel.title
        binding.fullAddressText.text = viewModel.full
        // Both blocks follow the same flag, so all four inputs are shown or hidden together.
        binding.addressEditableBlock1.visibility =
            if (viewModel.showEditableFields) View.VISIBLE else View.GONE
        binding.addressEditableBlock2.visibility =
            if (viewModel.showEditableFields) View.VISIBLE else View.GONE
        binding.entranceInput.setText(viewModel.entrance)
        binding.doorCodeInput.setText(viewModel.doorCode)
        binding.apartmentInput.setText(viewModel.apartment)
        binding.floorInput.setText(viewModel.floor)
    }
}
