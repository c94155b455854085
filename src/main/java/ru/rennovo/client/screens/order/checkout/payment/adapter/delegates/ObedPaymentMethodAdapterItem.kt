/*
 * Describes one switch-row payment option; its itemId is computed by hashData from
 * paymentMethodId, not from the displayed or state fields.
 */
package ru.rennovo.client.screens.order.checkout.payment.adapter.delegates

import adapter.AdapterItem
import android.text.SpannedString

data class ObedPaymentMethodAdapterItem(
    val paymentMethodId: String,
    val description: String,
    val splitDetails: SpannedString,
    val isSelected: Boolean,
    val isEnabled: Boolean
) : AdapterItem {
    override val itemId: Int
        get() = hashData(paymentMethodId)
}
