/*
 * Shows order gift actions through a delegate adapter whose one delegate draws GiftAdapterItem
 * rows and reports their taps as SELECT_GIFT to the handler passed in.
 */
package ru.rennovo.client.screens.order.gift.adapter

import adapter.ActionHandler
import adapter.AdapterItem
import adapter.ActionWidgetsItem
import adapter.DelegateListAdapter
import ru.rennovo.client.screens.order.gift.adapter.delegates.giftAdapterDelegate

class SelectActionAdapter(
    itemClickedListener: ActionHandler<AdapterAction>
) : DelegateListAdapter<AdapterItem>(ActionWidgetsItem) {

    enum class AdapterAction : ActionHandler.Action {

        SELECT_GIFT
    }

    init {
        delegatesManager.addDelegate(giftAdapterDelegate(itemClickedListener))
    }
}
