/*
 * Builds a list adapter that renders each item through one of three registered delegates, with
 * ActionWidgetsItem deciding which rows changed between submitted lists.
 */
package adapters

import adapter.ActionWidgetsItem
import adapter.AdapterItem
import adapter.DelegateListAdapter
import ru.rennovo.client.common.adapter.commonLoadingAdapterDelegate
import ru.rennovo.client.screens.profile.operations.presentation.adapter.delegates.OperationAdapterItem
import ru.rennovo.client.screens.profile.operations.presentation.adapter.delegates.operationAdapterDelegate
import ru.rennovo.client.screens.profile.operations.presentation.adapter.delegates.operationDateAdapterDelegate

/** The operations list: date headers, operation rows and the loading footer. */
class OperationsAdapter(itemClickedListener: (OperationAdapterItem) -> Unit) :
    DelegateListAdapter<AdapterItem>(ActionWidgetsItem) {

    init {
        // Registration runs in the constructor, so every delegate is in place before any list can
        // be submitted; only the operation rows receive itemClickedListener.
        delegatesManager
            .addDelegate(operationDateAdapterDelegate())
            .addDelegate(operationAdapterDelegate(itemClickedListener))
            .addDelegate(commonLoadingAdapterDelegate())
    }
}
