/*
 * Shows the nearby list by passing each AdapterItem row to the registered delegate that accepts
 * its item type: banner, restaurant or loading row. Banner and restaurant rows report taps to one
 * shared ActionHandler, tagged with an Action value.
 */
package ru.rennovo.client.screens.near.list.presentation.adapter

import adapter.ActionHandler
import adapter.AdapterItem
import adapter.ActionWidgetsItem as AdapterItemDiffCallback
import adapter.DelegateListAdapter
import ru.rennovo.client.screens.near.list.presentation.adapter.delegates.nearBannerAdapterDelegate
import ru.rennovo.client.screens.near.list.presentation.adapter.delegates.nearLoadingAdapterDelegate
import ru.rennovo.client.screens.near.list.presentation.adapter.delegates.nearRestaurantAdapterDelegate

class NearRestaurantsAdapter(itemClickedListener: ActionHandler<Action>) :
    DelegateListAdapter<AdapterItem>(AdapterItemDiffCallback) {
    init {
        // All delegates are registered once, in the constructor, so every row type is known before
        // the list is first submitted.
        delegatesManager
            .addDelegate(nearBannerAdapterDelegate(itemClickedListener))
            .addDelegate(nearRestaurantAdapterDelegate(itemClickedListener))
            .addDelegate(nearLoadingAdapterDelegate())
    }

    /**
     * Tells the listener which navigation a tap asks for; the banner sends OPEN_RESTAURANTS_MAP.
     */
    enum class Action : ActionHandler.Action {
        OPEN_RESTAURANTS_MAP,
        OPEN_RESTAURANT,
    }
}
