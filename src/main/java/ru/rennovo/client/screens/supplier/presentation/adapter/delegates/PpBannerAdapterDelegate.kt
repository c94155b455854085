/*
 * Delegate that inflates a frame layout for banner items; its setup block is empty, so nothing
 * from the item is put on the view.
 */
package ru.rennovo.client.screens.supplier.presentation.adapter.delegates

import app.ui.binding.FrameBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import adapter.AdapterItem

internal fun ppBannerAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<PpBannerAdapterItem, AdapterItem, FrameBinding>(
        { inflater, root ->
            FrameBinding.inflate(inflater, root, false)
        }
    ) {

    }
