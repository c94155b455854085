/*
 * List adapter with a single delegate that shows image items and passes delete-button clicks to
 * the given handler.
 */
package ru.rennovo.client.screens.feedback2.message.adapter

import adapter.ActionHandler
import adapter.AdapterItem
import adapter.ActionWidgetsItem as AdapterItemDiffCallback
import adapter.DelegateListAdapter
import ru.rennovo.client.screens.feedback2.message.adapter.delegates.imageFileAdapterDelegate

class ImageFileAdapter(
    itemClickedListener: ActionHandler<Action>
) : DelegateListAdapter<AdapterItem>(AdapterItemDiffCallback) {

    init {
        delegatesManager.addDelegate(imageFileAdapterDelegate(itemClickedListener))
    }

    /**
     * The only action the delegate emits; the handler receives it together with the clicked item.
     */
    enum class Action : ActionHandler.Action {
        DELETE_IMAGE
    }
}
