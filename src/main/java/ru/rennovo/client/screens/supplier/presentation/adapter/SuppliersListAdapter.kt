/*
 * List adapter that mixes supplier rows and banner rows, each drawn by its own delegate; only the
 * supplier delegate receives the click handler, so banner rows send no actions from here.
 */
package ru.rennovo.client.screens.supplier.presentation.adapter

import adapter.ActionHandler
import adapter.ActionWidgetsItem
import adapter.AdapterItem
import adapter.DelegateListAdapter
import ru.rennovo.client.screens.supplier.presentation.adapter.delegates.ppBannerAdapterDelegate
import ru.rennovo.client.screens.supplier.presentation.adapter.delegates.supplierAdapterDelegate

class SuppliersListAdapter(
    clickListener: ActionHandler<ActionHandler.Action>,
) : DelegateListAdapter<AdapterItem>(
    diffCallback = ActionWidgetsItem
) {

    /**
     * Tags that supplier-row actions can carry to the handler.
     */
    enum class AdapterAction : ActionHandler.Action {
        ACTION_OPEN_SUPPLIER,
        ACTION_FAVORITE,
    }

    init {
        delegatesManager
            .addDelegate(supplierAdapterDelegate(clickListener))
            .addDelegate(ppBannerAdapterDelegate())
    }
}
