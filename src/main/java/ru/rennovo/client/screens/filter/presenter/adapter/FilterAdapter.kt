/*
 * Builds the list adapter for the filter screen from five adapter delegates, one for each kind of
 * filter row. The action handler given to the constructor is passed to every delegate, so one
 * listener receives each change as an item plus an AdapterAction value.
 */
package ru.rennovo.client.screens.filter.presenter.adapter

import adapter.ActionHandler
import adapter.ActionWidgetsItem
import adapter.AdapterItem
import adapter.DelegateListAdapter
import ru.rennovo.client.screens.filter.presenter.adapter.delegates.sortAdapterDelegate
import ru.rennovo.client.screens.filter.presenter.adapter.delegates.workTimeAdapterDelegate
import ru.rennovo.client.screens.filter.presenter.adapter.delegates.cuisinesAdapterDelegate
import ru.rennovo.client.screens.filter.presenter.adapter.delegates.deliveryTimeAdapterDelegate
import ru.rennovo.client.screens.filter.presenter.adapter.delegates.paymentMethodsAdapterDelegate

class FilterAdapter(
    itemClickedListener: ActionHandler<AdapterAction>,
) : DelegateListAdapter<AdapterItem>(ActionWidgetsItem) {

    /**
     * These are the actions reported to the handler along with the item that changed. The cuisines
     * delegate sends CUISINE_OR_DISH_CHANGED after updating the selection, and
     * CUISINE_OR_DISH_EXPANDED after its expand chip is tapped.
     */
    enum class AdapterAction : ActionHandler.Action {
        FREE_DELIVERY_CHANGED,
        PAYMENT_METHOD_CASH_CHANGED,
        PAYMENT_METHOD_CARD_TO_COURIER_CHANGED,
        PAYMENT_METHOD_CARD_OBED_CHANGED,
        PAYMENT_METHOD_CARD_ONLINE_CHANGED,
        SORT_CHANGED,
        WORK_TIME_CHANGED,
        DELIVERY_TIME_CHANGED,
        CUISINE_OR_DISH_CHANGED,
        CUISINE_OR_DISH_EXPANDED,
    }

    init {
        delegatesManager
            .addDelegate(deliveryTimeAdapterDelegate(itemClickedListener))
            .addDelegate(workTimeAdapterDelegate(itemClickedListener))
            .addDelegate(cuisinesAdapterDelegate(itemClickedListener))
            .addDelegate(sortAdapterDelegate(itemClickedListener))
            .addDelegate(paymentMethodsAdapterDelegate(itemClickedListener))
    }
}
