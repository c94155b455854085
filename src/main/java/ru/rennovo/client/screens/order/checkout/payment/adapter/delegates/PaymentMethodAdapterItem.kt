/*
 * Defines one row of a payment-method list: a card's title, image, drawables, selection and
 * enabled flags, and bottom padding, identified by its card id.
 */
package ru.rennovo.client.screens.order.checkout.payment.adapter.delegates

import adapter.AdapterItem
import android.graphics.drawable.Drawable

data class PaymentMethodAdapterItem(
    val cardId: String,
    val title: String,
    val cardImage: Int,
    val actionDrawable: Drawable?,
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val background: Drawable,
    val paddingBottom: Int
) :
    AdapterItem {
    override val itemId: Int
        get() = hashData(cardId)
}
