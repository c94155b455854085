/*
 * Builds the list adapter for the order details screen: its base class diffs each new item list on
 * a background thread, and each item is drawn by the delegate registered for its type. Taps from
 * the collapsing and header rows go to the one handler the caller passes in, tagged with an
 * AdapterAction.
 */
package ru.rennovo.client.screens.myorders.details.adapter

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import adapter.ActionHandler
import adapter.AdapterItem
import adapter.ActionWidgetsItem as AdapterItemDiffCallback
import ru.rennovo.client.screens.myorders.details.adapter.delegates.createOrderDetailsSimpleTextAdapterDelegate
import ru.rennovo.client.screens.myorders.details.adapter.delegates.createOrderDetailsStaffHeaderAdapterDelegate
import ru.rennovo.client.screens.myorders.details.adapter.delegates.orderDetailsAdapterDelegate
import ru.rennovo.client.screens.myorders.details.adapter.delegates.orderDetailsCollapsingAdapterDelegate
import ru.rennovo.client.screens.myorders.details.adapter.delegates.orderDetailsDishAdapterDelegate
import ru.rennovo.client.screens.myorders.details.adapter.delegates.orderDetailsHeaderAdapterDelegate

class OrderDetailsAdapter(itemClickedListener: ActionHandler<AdapterAction>) :
    AsyncListDifferDelegationAdapter<AdapterItem>(AdapterItemDiffCallback) {

    init {
        // Each delegate's view type comes from the order it is added in, and the first delegate
        // whose item type matches claims the item.
        delegatesManager
            .addDelegate(orderDetailsCollapsingAdapterDelegate(itemClickedListener))
            .addDelegate(orderDetailsDishAdapterDelegate())
            .addDelegate(orderDetailsHeaderAdapterDelegate(itemClickedListener))
            .addDelegate(orderDetailsAdapterDelegate())
            .addDelegate(createOrderDetailsSimpleTextAdapterDelegate())
            .addDelegate(createOrderDetailsStaffHeaderAdapterDelegate())
    }

    enum class AdapterAction : ActionHandler.Action {
        ACTION_ORDER_DETAILS,
        CANCEL_ORDER
    }
}
