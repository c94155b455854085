/*
 * Bundles order data with a list of selectable payment options, all Java-serializable.
 */
package ru.rennovo.client.screens.order.checkout.payment

import java.io.Serializable
import ru.rennovo.client.screens.order.common.SendOrderData

data class CheckoutSelectPaymentConfiguration(
    val sendOrderData: SendOrderData,
    val items: List<PaymentItem>,
): Serializable {
    /**
     * Must stay Serializable, or serializing the outer configuration throws
     * NotSerializableException when it reaches these list entries.
     */
    data class PaymentItem(
        val id: String,
        val title: String,
        val icon: Int,
        val enabled: Boolean,
        val selected: Boolean,
    ): Serializable
}
