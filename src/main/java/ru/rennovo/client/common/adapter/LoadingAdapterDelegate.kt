/*
 * Builds the adapter delegate that shows a LoadingAdapterItem in a FrameContainerBinding. Flat
 * items get no elevation and the window background color.
 */
package ru.rennovo.client.common.adapter

import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.FrameContainerBinding
import adapter.AdapterItem
import ru.rennovo.client.R

fun commonLoadingAdapterDelegate() =
        adapterDelegateViewBinding<LoadingAdapterItem, AdapterItem, FrameContainerBinding>(
                { layoutInflater, root -> FrameContainerBinding.inflate(layoutInflater, root, false) }
        ) {
            bind {
                val container = binding.container
                if (item.flat) {
                    container.elevation = 0f
                    // color resource id
                    container.setBackgroundColor(ContextCompat.getColor(container.context, R.color.window_color))
                }
            }
        }
