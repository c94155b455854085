/*
 * Builds the list delegate for the cart totals row. When the view holder is created, it attaches
 * one handler to the checkout button and one to the top-up footer; each handler forwards the
 * current item, an AdapterAction and a null extra to the ActionHandler. Each bind fills in the
 * sums, shows or hides each optional line by whether its text is blank, sets the bottom padding,
 * and styles the checkout button for group or ordinary orders.
 */
package ru.rennovo.client.screens.order.cart.adapter.delegates

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding.SettingsBinding2
import adapter.ActionHandler
import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.R
import ru.rennovo.client.screens.order.cart.adapter.ShoppingCartAdapter
import ru.rennovo.core.utils.ext.setTextOrGone

internal fun cartTotalAdapterDelegate(
    itemClickedListener: ActionHandler<ShoppingCartAdapter.AdapterAction>,
) = adapterDelegateViewBinding<CartTotalAdapterItem, AdapterItem, SettingsBinding2>(
    { layoutInflater, root -> SettingsBinding2.inflate(layoutInflater, root, false) },
) {
    // Click listeners are attached once at creation, outside the a block; each click calls item at
    // that moment rather than using a captured item.
    binding.button.setOnClickListener {
        itemClickedListener.onAction(item, ShoppingCartAdapter.AdapterAction.CHECKOUT, null)
    }

    binding.footerText.setOnClickListener {
        itemClickedListener.onAction(item, ShoppingCartAdapter.AdapterAction.TOP_UP, null)
    }

    bind {
        binding.apply {
            val item = item

            detailFour.text = item.myCartSum

            // myDiscountSum is nullable, so comparing with true counts null the same as blank:
            // both null and "  " hide the title and the value.
            val discountNotNull = item.myDiscountSum?.isNotBlank() == true
            cartTotalMyDiscountTitle.visibility = if (discountNotNull) View.VISIBLE else View.GONE
            cartTotalMyDiscountText.visibility = if (discountNotNull) View.VISIBLE else View.GONE
            cartTotalMyDiscountText.text = item.myDiscountSum

            // orderTotalSum cannot be null, so only a blank string hides its title and value.
            val orderTotalNotNull = item.orderTotalSum.isNotBlank()
            cartTotalOrderTotalTitle.visibility = if (orderTotalNotNull) View.VISIBLE else View.GONE
            cartTotalOrderTotalText.visibility = if (orderTotalNotNull) View.VISIBLE else View.GONE
            cartTotalOrderTotalText.text = item.orderTotalSum

            val deliveryPriceNotNull = item.deliveryPrice.isNotBlank()
            cartTotalDeliveryTitle.visibility = if (deliveryPriceNotNull) View.VISIBLE else View.GONE
            cartTotalDeliveryText.visibility = if (deliveryPriceNotNull) View.VISIBLE else View.GONE
            cartTotalDeliveryText.text = item.deliveryPrice

            title.text = item.toPayTotal

            // A null or blank topUpText hides the whole hint container rather than leaving an
            // empty label.
            val topUpNotNull = item.topUpText?.isNotBlank() == true
            cartTotalRefillHintContainer.visibility = if (topUpNotNull) View.VISIBLE else View.GONE
            footerLabel.text = item.topUpText

            // Only the bottom padding comes from the item, in pixels. The other three sides keep
            // their current values, so a recycled view takes the new bottom value and keeps
            // nothing else from before.
            cartTotalContainer.setPadding(
                cartTotalContainer.paddingLeft,
                cartTotalContainer.paddingTop,
                cartTotalContainer.paddingRight,
                item.bottomPadding
            )

            cartTotalCheckoutHint.visibility = if (item.groupOrderHintVisible) View.VISIBLE else View.GONE
            cartTotalDeliveryHint.setTextOrGone(item.freeDeliveryHint)
            // A disabled button does not fire its click listener, so CHECKOUT is sent only while
            // checkoutButtonEnabled is true.
            button.isEnabled = item.checkoutButtonEnabled

            // Both branches set the background and the text colour, so a recycled view never keeps
            // the other order type's style.
            if (item.isGroupOrder) {
                button.setBackgroundResource(R.drawable.button_green_stroke)
                button.setTextColor(ContextCompat.getColor(button.context, R.color.greenDark))
            } else {
                button.setBackgroundResource(R.drawable.button_blue_stroke)
                button.setTextColor(ContextCompat.getColor(button.context, R.color.blueDark))
            }
        }
    }
}
