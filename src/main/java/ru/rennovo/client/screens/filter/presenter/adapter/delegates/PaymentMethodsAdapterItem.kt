/*
 * Describes the payment-method row of the filter list with four toggle states, one per method. The
 * nested enum ties each method to the switch view that shows it and to the adapter action sent
 * when that switch changes.
 */
package ru.rennovo.client.screens.filter.presenter.adapter.delegates

import adapter.AdapterItem
import ru.rennovo.client.R
import ru.rennovo.client.screens.filter.presenter.adapter.FilterAdapter.AdapterAction
import selection.FreeDeliveryToggle

data class PaymentMethodsAdapterItem(
    val paymentOnlineCard: FreeDeliveryToggle,
    val paymentObed: FreeDeliveryToggle,
    val paymentCardToCourier: FreeDeliveryToggle,
    val paymentCash: FreeDeliveryToggle
) : AdapterItem {

    /**
     * Computed by hashData() on every read rather than stored.
     */
    override val itemId: Int get() {
        return hashData()
    }

    /**
     * Switch ids don't follow declaration order: CARD_ONLINE uses switch2 and CARD_OBED uses
     * switch1, so find a method by viewId, not by ordinal.
     */
    enum class PaymentMethod(
        val viewId: Int,
        val action: AdapterAction
    ) {
        CARD_ONLINE(
            R.id.switch2,
            AdapterAction.PAYMENT_METHOD_CARD_ONLINE_CHANGED
        ),
        CARD_OBED(
            R.id.switch1,
            AdapterAction.PAYMENT_METHOD_CARD_OBED_CHANGED
        ),
        CARD_TO_COURIER(
            R.id.switch3,
            AdapterAction.PAYMENT_METHOD_CARD_TO_COURIER_CHANGED
        ),
        METHOD_CASH(
            R.id.switch4,
            AdapterAction.PAYMENT_METHOD_CASH_CHANGED
        )
    }
}
