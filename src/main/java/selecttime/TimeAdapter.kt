/*
 * List adapter for times, built on ActionWidgetsItem with a single time delegate registered at
 * construction. That delegate receives the DateTimeAdapterAction click handler.
 */
package selecttime

import adapter.ActionHandler
import adapter.ActionWidgetsItem
import adapter.AdapterItem
import adapter.DelegateListAdapter
import ru.rennovo.client.screens.order.checkout.selecttime.adapter.DateTimeAdapterAction
import ru.rennovo.client.screens.order.checkout.selecttime.adapter.delegates.timeAdapterDelegate

class TimeAdapter(itemClickedListener: ActionHandler<DateTimeAdapterAction>) :
    DelegateListAdapter<AdapterItem>(ActionWidgetsItem) {

    init {
        delegatesManager.addDelegate(timeAdapterDelegate(itemClickedListener))
    }
}
