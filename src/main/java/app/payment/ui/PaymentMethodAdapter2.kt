/*
 * Shows payment methods in a RecyclerView, each row with a title, an optional icon and a selected
 * mark. setPaymentMethods stores the rows, the disabled ones and the current choice, and
 * onBindViewHolder reads all three for each row. Tapping an enabled row passes its item to the
 * listener from setOnPaymentSelectedListener. Both setters must run before rows are bound or
 * tapped, because the listener and the disabled list are lateinit and would throw if read unset.
 */
package app.payment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.rennovo.client.R
import ru.rennovo.client.screens.order.common.PaymentModel

@Deprecated("Use CheckoutFragment")
class PaymentMethodAdapter2 : RecyclerView.Adapter<PaymentMethodAdapter2.PaymentMethodViewHolder>() {
    private lateinit var listener: (PaymentModel) -> Unit
    private lateinit var disabledPayments: List<PaymentModel>
    private var selectedPayment: PaymentModel? = null
    private val items = ArrayList<PaymentModel>()

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        val item = items[position]
        // Matching uses equals, so a disabled entry only needs to be equal to the item, not the
        // same instance.
        val isDisabled = disabledPayments.contains(item)
        holder.titleView.text = item.title

        val iconView = holder.iconView
        // An icon value of zero or below is taken as no resource, and the image is left untouched.
        if (item.icon > 0) {
            iconView.setImageResource(item.icon)
        }

        holder.itemView.isEnabled = !isDisabled
        holder.titleView.isEnabled = !isDisabled
        // A disabled row never shows the selected mark, even if it equals selectedPayment, and no
        // click listener is set on it.
        if (isDisabled) {
            holder.selectedIconView.isSelected = false
        } else {
            holder.selectedIconView.isSelected = item == selectedPayment
            holder.itemView.setOnClickListener { onItemClick(item, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method_2, parent, false)
        return PaymentMethodViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun onItemClick(item: PaymentModel, view: View) {
        listener(item)
    }

    fun setPaymentMethods(
        paymentMethods: List<PaymentModel>,
        disabledPayments: List<PaymentModel>,
        selectedPaymentModel: PaymentModel?
    ) {
        // The choice is matched against rows by equality in onBindViewHolder.
        selectedPayment = selectedPaymentModel
        this.disabledPayments = disabledPayments
        items.clear()
        items.addAll(paymentMethods)
    }

    fun setOnPaymentSelectedListener(l: (PaymentModel) -> Unit) {
        this.listener = l
    }

    class PaymentMethodViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        private val itemRoot = root
        val titleView: TextView = root.findViewById(R.id.tv_title)
        val iconView: ImageView = root.findViewById(R.id.iv_icon)
        val selectedIconView: ImageView = root.findViewById(R.id.iv_selected_icon)
    }

}
