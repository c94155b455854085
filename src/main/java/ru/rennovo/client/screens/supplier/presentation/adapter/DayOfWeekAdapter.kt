/*
 * List adapter for day-of-week rows; its init registers one delegate that forwards day clicks to
 * the given handler.
 */
package ru.rennovo.client.screens.supplier.presentation.adapter

import adapter.ActionHandler
import adapter.ActionWidgetsItem
import adapter.AdapterItem
import adapter.DelegateListAdapter
import ru.rennovo.client.screens.supplier.presentation.adapter.delegates.dayOfWeekAdapterDelegate

class DayOfWeekAdapter(
    clickListener: ActionHandler<ActionHandler.Action>,
) : DelegateListAdapter<AdapterItem>(
    diffCallback = ActionWidgetsItem
) {

    /**
     * Tag the delegate sends with each day click.
     */
    enum class AdapterAction : ActionHandler.Action {
        ACTION_CLICK_ON_DAY,
    }

    init {
        delegatesManager
            .addDelegate(dayOfWeekAdapterDelegate(clickListener))
    }
}
