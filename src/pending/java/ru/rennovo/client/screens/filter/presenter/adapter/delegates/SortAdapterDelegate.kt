package ru.rennovo.client.screens.filter.presenter.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import b6.c_2
import c6.b_2
import app.ui.binding.RadioGroupBinding
import ru.rennovo.client.screens.filter.presenter.adapter.FilterAdapter

fun sortAdapterDelegate(
    itemClickedListener: ActionHandler<FilterAdapter.AdapterAction>
): c_2<List<AdapterItem>> {
    return b_2<SortAdapterItem, AdapterItem, RadioGroupBinding>(
        { layoutInflater, root -> RadioGroupBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is SortAdapterItem },
        {
            binding.group.setOnCheckedChangeListener { _, checkId ->
                val selectedItem = SortAdapterItem.SortData.entries.find { it.viewId == checkId }!!
                d().selectedItem.set(selectedItem)
                itemClickedListener.onAction(d(), FilterAdapter.AdapterAction.SORT_CHANGED, w0.c_2.b("intValue" to selectedItem.serverId))
            }
            a {
                // The stored selection must be non-null, and checking a different button fires the
                // listener above.
                binding.group.check(d().selectedItem.get()!!.viewId)
            }
        },
        { LayoutInflater.from(it.context) }
    )
}
