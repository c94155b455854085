/*
 * List adapter for dates, built on ActionWidgetsItem with one date delegate registered. That
 * delegate receives the click handler for DateTimeAdapterAction events.
 */
package selecttime

import adapter.ActionHandler
import adapter.ActionWidgetsItem
import adapter.AdapterItem
import adapter.DelegateListAdapter
import ru.rennovo.client.screens.order.checkout.selecttime.adapter.DateTimeAdapterAction
import ru.rennovo.client.screens.order.checkout.selecttime.adapter.delegates.dateAdapterDelegate

class DateAdapter(itemClickedListener: ActionHandler<DateTimeAdapterAction>) : DelegateListAdapter<AdapterItem>(ActionWidgetsItem) {

    init {
        delegatesManager.addDelegate(dateAdapterDelegate(itemClickedListener))
    }
}
