/*
 * Builds the delegate that draws one image row. It claims only ImageFileAdapterItem entries,
 * inflates an AvatarBinding per row, sets up the delete button once per holder and loads the
 * item's uri on each bind.
 */
package ru.rennovo.client.screens.feedback2.message.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import app.ui.binding.AvatarBinding
import ru.rennovo.client.screens.feedback2.message.adapter.ImageFileAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import androidx.core.os.bundleOf
import com.bumptech.glide.load.engine.DiskCacheStrategy

internal fun imageFileAdapterDelegate(itemClickedListener: ActionHandler<ImageFileAdapter.Action>): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<ImageFileAdapterItem, AdapterItem, AvatarBinding>(
        { layoutInflater, root -> AvatarBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is ImageFileAdapterItem },
        { parent -> LayoutInflater.from(parent.context) },
        {
            // The listener reads item when the click happens, so it reports whichever item is
            // bound at that moment.
            binding.deleteButton.setOnClickListener {
                // The id goes in the bundle under the key intValue, which the handler must read to
                // know which image to remove.
                itemClickedListener.onAction(
                    item,
                    ImageFileAdapter.Action.DELETE_IMAGE,
                    bundleOf("intValue" to item.id)
                )
            }
            bind {
                // With memory and disk caching both off, each bind decodes the uri again.
                Glide
                    .with(context)
                    .load(item.uri)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.avatarImage)
            }
        }
    )
