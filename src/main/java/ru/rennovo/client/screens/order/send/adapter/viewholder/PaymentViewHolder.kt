/*
 * Binds a payment method card with a title, an icon and a split payment checkbox whose state,
 * label and visibility come from the model. A tap on the card container reports
 * SELECT_PAYMENT_METHOD with no extra data. Toggling the checkbox reports
 * SELECT_SPLIT_PAYMENT_CHECKED with the new state under "booleanValue".
 */
package ru.rennovo.client.screens.order.send.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import app.ui.binding.CheckableCardBinding
import callbacks.ActionListener
import checkoutmodel.PaymentViewModel
import ru.rennovo.client.R
import ru.rennovo.client.base.viewholder.BaseBindingViewHolder
import ru.rennovo.client.screens.order.send.adapter.SendOrderAdapter.OnClickAction
import ru.rennovo.core.utils.ext.lazyNone

@Deprecated("Use CheckoutFragment")
class PaymentViewHolder(
    parent: ViewGroup,
    onItemClickListener: ActionListener
) : BaseBindingViewHolder<PaymentViewModel, CheckableCardBinding>(
    R.layout.item_checkable_card,
    parent,
    onItemClickListener
) {

    override fun getViewBinding(view: View): CheckableCardBinding =
        CheckableCardBinding.bind(view)

    /**
     * Views are found by id on first use. These holders must stay above the init block, because
     * Kotlin runs initializers in declaration order and init reads paymentContainer.
     */
    private val paymentContainerLazy = lazyNone {
        itemView.findViewById<ViewGroup>(R.id.payment_container)
    }
    private val paymentSplitCheckBoxLazy = lazyNone {
        itemView.findViewById<CheckBox>(R.id.split_checkbox)
    }

    private val paymentContainer
        get() = paymentContainerLazy.value
    private val paymentSplitCheckBox
        get() = paymentSplitCheckBoxLazy.value

    /**
     * Kept in a single field so setModel can detach and reattach the same instance around its
     * state update.
     */
    private val splitCheckedListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            onClick(
                OnClickAction.SELECT_SPLIT_PAYMENT_CHECKED.clickActionId,
                bundleOf("booleanValue" to isChecked)
            )
        }

    init {
        // Registered once at construction, so the click keeps working across rebinding without
        // being set again.
        paymentContainer.setOnClickListener {
            onClick(OnClickAction.SELECT_PAYMENT_METHOD.clickActionId)
        }
    }

    override fun setModel(viewModel: PaymentViewModel) {
        super.setModel(viewModel)
        // Detach the listener so restoring the checked state does not report a user change
        paymentSplitCheckBox.apply {
            setOnCheckedChangeListener(null)
            isChecked = viewModel.splitPaymentEnabled
            setOnCheckedChangeListener(splitCheckedListener)
        }
        binding.titleText.text = viewModel.text
        binding.thumbnailImage.setImageResource(viewModel.icon)
        binding.paymentSplitCheckBox.isChecked = viewModel.splitPaymentEnabled
        binding.paymentSplitCheckBox.text = viewModel.hintText
        binding.paymentSplitCheckBox.visibility = if (viewModel.showSplitPayment) View.VISIBLE else View.GONE
    }
}
