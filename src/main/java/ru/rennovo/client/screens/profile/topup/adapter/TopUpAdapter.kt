/*
 * Builds the list adapter for the top-up screen by registering three row delegates with one shared
 * action handler. The delegates cover an amount input, a selectable card and a card header, and
 * each delegate picks only rows of its own item type.
 */
package ru.rennovo.client.screens.profile.topup.adapter

import adapter.ActionHandler
import adapter.ActionWidgetsItem
import adapter.AdapterItem
import adapter.DelegateListAdapter
import ru.rennovo.client.screens.profile.topup.adapter.delegates.textInputAdapterDelegate
import ru.rennovo.client.screens.profile.topup.adapter.delegates.topUpCardAdapterDelegate
import ru.rennovo.client.screens.profile.topup.adapter.delegates.topUpCardHeaderAdapterDelegate

class TopUpAdapter(itemClickedListener: ActionHandler<Action>) : DelegateListAdapter<AdapterItem>(
    ActionWidgetsItem
) {

    /**
     * Tags that tell the shared handler which kind of row raised an event; the delegates send the
     * details in a bundle.
     */
    enum class Action: ActionHandler.Action {
        ACTION_INPUT,
        ACTION_SELECT_CARD,
    }

    init {
        // The header delegate gets no handler, so header rows never report actions.
        delegatesManager.addDelegate(textInputAdapterDelegate(itemClickedListener))
            .addDelegate(topUpCardAdapterDelegate(itemClickedListener))
            .addDelegate(topUpCardHeaderAdapterDelegate())
    }

}
