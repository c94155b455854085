/*
 * Sets up a list adapter for payment method rows, sending each item to the delegate that matches
 * its type and forwarding row events to one shared handler.
 */
package ru.rennovo.client.screens.order.checkout.payment.adapter

import adapter.ActionHandler
import adapter.ActionWidgetsItem
import adapter.AdapterItem
import adapter.DelegateListAdapter
import ru.rennovo.client.screens.order.checkout.payment.adapter.delegates.obedPaymentMethodAdapterDelegate
import ru.rennovo.client.screens.order.checkout.payment.adapter.delegates.paymentMethodAdapterDelegate

class PaymentMethodAdapter(itemClickedListener: ActionHandler<Action>) :
    DelegateListAdapter<AdapterItem>(ActionWidgetsItem) {

    /**
     * Lets the handler tell a plain row tap apart from a switch toggle.
     */
    enum class Action : ActionHandler.Action {
        ACTION_SELECT_ITEM,

        ACTION_OBED_PAYMENT_STATE_CHANGED
    }

    init {
        delegatesManager.addDelegate(
            paymentMethodAdapterDelegate(itemClickedListener)
        ).addDelegate(
            obedPaymentMethodAdapterDelegate(itemClickedListener)
        )
    }
}
