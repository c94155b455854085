/*
 * Builds a delegate-based list adapter from two delegates, commonCardAdapterDelegate and
 * commonNewCardAdapterDelegate. Both delegates receive the same itemClickedListener, which is
 * typed to the Action values declared in this class.
 */
package ru.rennovo.client.screens.profile.common.adapter

import adapter.ActionHandler
import adapter.ActionWidgetsItem
import adapter.AdapterItem
import adapter.DelegateListAdapter
import ru.rennovo.client.screens.profile.common.adapter.delegates.commonCardAdapterDelegate
import ru.rennovo.client.screens.profile.common.adapter.delegates.commonNewCardAdapterDelegate

open class CommonCardAdapter(itemClickedListener: ActionHandler<Action>) :
    DelegateListAdapter<AdapterItem>(ActionWidgetsItem) {

    /**
     * Registers both delegates at construction, in this order, before the adapter is handed any
     * items.
     */
    init {
        delegatesManager
            .addDelegate(commonCardAdapterDelegate(itemClickedListener))
            .addDelegate(commonNewCardAdapterDelegate(itemClickedListener))
    }

    enum class Action : ActionHandler.Action {
        ACTION_SELECT_CARD,
        ACTION_DELETE_CARD,
        ACTION_NEW_CARD
    }
}
