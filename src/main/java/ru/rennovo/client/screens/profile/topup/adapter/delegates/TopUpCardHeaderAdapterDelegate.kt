/*
 * Builds the adapter delegate for the card header row, which inflates a LabelBinding for the
 * header item and leaves its contents as laid out.
 */
package ru.rennovo.client.screens.profile.topup.adapter.delegates

import adapter.AdapterItem
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.LabelBinding

/**
 * The view is inflated with attachToRoot false because the RecyclerView attaches it, and the type
 * check sends only the header object to this delegate.
 */
fun topUpCardHeaderAdapterDelegate(): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding<TopUpCardHeaderAdapterItem, AdapterItem, LabelBinding>(
    { layoutInflater, root -> LabelBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is TopUpCardHeaderAdapterItem },
    // the header has nothing to bind
    block = { },
    layoutInflater = { LayoutInflater.from(it.context) }
)
