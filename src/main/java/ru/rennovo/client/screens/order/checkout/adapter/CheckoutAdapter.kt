/*
 * Renders the checkout screen's list of AdapterItem rows through six registered delegates:
 * delivery time, name, address, comment, total and payment method. Every delegate gets the same
 * ActionHandler passed to the constructor, so all row interactions reach the caller as
 * AdapterAction values naming what the user picked, edited or sent.
 */
package ru.rennovo.client.screens.order.checkout.adapter

import adapter.ActionHandler
import adapter.ActionWidgetsItem
import adapter.AdapterItem
import adapter.DelegateListAdapter
import ru.rennovo.client.screens.order.checkout.adapter.delegates.checkoutAddressAdapterDelegate
import ru.rennovo.client.screens.order.checkout.adapter.delegates.checkoutCommentAdapterDelegate
import ru.rennovo.client.screens.order.checkout.adapter.delegates.checkoutNameAdapterDelegate
import ru.rennovo.client.screens.order.checkout.adapter.delegates.checkoutPaymentMethodAdapterDelegate
import ru.rennovo.client.screens.order.checkout.adapter.delegates.checkoutTimeAdapterDelegate
import ru.rennovo.client.screens.order.checkout.adapter.delegates.checkoutTotalAdapterDelegate

class CheckoutAdapter(
    itemClickedListener: ActionHandler<AdapterAction>
) : DelegateListAdapter<AdapterItem>(ActionWidgetsItem) {

    /**
     * Values the delegates report to the shared handler; the four ADDRESS_INFO values each
     * identify one address detail field.
     */
    enum class AdapterAction : ActionHandler.Action {
        // выбор времени доставки
        SELECT_TIME,

        // выбор способа платежа
        SELECT_PAYMENT,

        // отправка заказа
        SEND_ORDER,

        // редактирование имени
        EDIT_NAME,

        // редактирование телефона
        EDIT_PHONE,

        // редактирование комментария
        COMMENT,

        // редактирование номера квартиры
        ADDRESS_INFO_APT,

        // редактирование подъезда
        ADDRESS_INFO_ENTRANCE,

        // редактирование домофона
        ADDRESS_INFO_INTERCOM,

        // редактирование этажа
        ADDRESS_INFO_FLOOR
    }

    /**
     * Runs during construction, so the six row delegates are registered before any list is
     * submitted.
     */
    init {
        delegatesManager
            .addDelegate(checkoutTimeAdapterDelegate(itemClickedListener))
            .addDelegate(checkoutNameAdapterDelegate(itemClickedListener))
            .addDelegate(checkoutAddressAdapterDelegate(itemClickedListener))
            .addDelegate(checkoutCommentAdapterDelegate(itemClickedListener))
            .addDelegate(checkoutTotalAdapterDelegate(itemClickedListener))
            .addDelegate(checkoutPaymentMethodAdapterDelegate(itemClickedListener))
    }
}
