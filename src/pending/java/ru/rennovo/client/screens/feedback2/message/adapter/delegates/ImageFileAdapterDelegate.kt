package ru.rennovo.client.screens.feedback2.message.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import app.ui.binding.AvatarBinding
import ru.rennovo.client.screens.feedback2.message.adapter.ImageFileAdapter

/**
 * Binds only ImageFileAdapterItem rows. Inflation passes false so the row is not attached to its
 * parent, as list views require.
 */
internal fun imageFileAdapterDelegate(itemClickedListener: ActionHandler<ImageFileAdapter.Action>): b6.c_2<List<AdapterItem>> =
    c6.b_2<ImageFileAdapterItem, AdapterItem, AvatarBinding>(
        { layoutInflater, root -> AvatarBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is ImageFileAdapterItem },
        {
            binding.deleteButton.setOnClickListener {
                // The id travels under the "intValue" key, so any handler reading it must use that
                // exact name.
                itemClickedListener.onAction(
                    d(),
                    ImageFileAdapter.Action.DELETE_IMAGE,
                    w0.c_2.b("intValue" to d().id)
                )
            }
            a {
                Glide
                    .with(c())
                    .load(d().uri)
                    .j0(true)
                    .g(S1.a_2.b)
                    .into(binding.avatarImage)
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
