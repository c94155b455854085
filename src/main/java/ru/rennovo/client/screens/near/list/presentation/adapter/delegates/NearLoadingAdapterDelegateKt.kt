/*
 * Builds the delegate for NearLoadingAdapterItem rows. It only inflates FrameRootBinding and binds
 * no data or clicks.
 */
package ru.rennovo.client.screens.near.list.presentation.adapter.delegates

import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.FrameRootBinding

fun nearLoadingAdapterDelegate() =
    adapterDelegateViewBinding<NearLoadingAdapterItem, AdapterItem, FrameRootBinding>(
        { layoutInflater, root ->
            FrameRootBinding.inflate(layoutInflater, root, false)
        },
    ) {
    }
