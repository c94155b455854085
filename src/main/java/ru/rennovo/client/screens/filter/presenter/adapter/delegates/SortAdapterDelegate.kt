/*
 * Builds the adapter delegate for the sort row as a radio group. Each check change maps the
 * checked view id back to a SortData entry, stores it in the item's selection and reports
 * SORT_CHANGED. bind only checks the button of the stored entry.
 */
package ru.rennovo.client.screens.filter.presenter.adapter.delegates

import androidx.core.os.bundleOf
import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.RadioGroupBinding
import ru.rennovo.client.screens.filter.presenter.adapter.FilterAdapter

fun sortAdapterDelegate(
    itemClickedListener: ActionHandler<FilterAdapter.AdapterAction>
): AdapterDelegate<List<AdapterItem>> {
    return adapterDelegateViewBinding<SortAdapterItem, AdapterItem, RadioGroupBinding>(
        { layoutInflater, root -> RadioGroupBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is SortAdapterItem },
        block = {
            binding.group.setOnCheckedChangeListener { _, checkId ->
                val selectedItem = SortAdapterItem.SortData.entries.find { it.viewId == checkId }!!
                // The lookup above uses !!, so every radio button id in the layout must match some
                // SortData viewId, or the listener throws.
                item.selectedItem.set(selectedItem)
                // For DEFAULT the serverId is null, so the bundle holds null under "intValue".
                itemClickedListener.onAction(item, FilterAdapter.AdapterAction.SORT_CHANGED, bundleOf("intValue" to selectedItem.serverId))
            }
            bind {
                // selectedItem must already hold an entry, or !! throws here.
                binding.group.check(item.selectedItem.get()!!.viewId)
            }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
}
