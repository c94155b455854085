/*
 * Builds the delegate for NearBannerAdapterItem rows. It inflates CardItemBinding2, loads
 * item.locationImage into the icon with Glide and a crossfade, shows the description, and reports
 * taps on the bottom card.
 */
package ru.rennovo.client.screens.near.list.presentation.adapter.delegates

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import adapter.ActionHandler
import adapter.AdapterItem
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.CardItemBinding2
import ru.rennovo.client.R
import ru.rennovo.client.screens.near.list.presentation.adapter.NearRestaurantsAdapter

fun nearBannerAdapterDelegate(
    itemClickedListener: ActionHandler<NearRestaurantsAdapter.Action>,
) =
    adapterDelegateViewBinding<NearBannerAdapterItem, AdapterItem, CardItemBinding2>(
        { layoutInflater, root ->
            CardItemBinding2.inflate(layoutInflater, root, false)
        },
    ) {
        // Set once per created view; `item` is read at tap time, so it is the row bound last.
        binding.bottomCard.setOnClickListener {
            itemClickedListener.onAction(item, NearRestaurantsAdapter.Action.OPEN_RESTAURANTS_MAP, null)
        }
        bind {
            // If the image fails to load, ic_store_light is shown instead.
            Glide.with(itemView.context).load(item.locationImage).error(R.drawable.ic_store_light)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.iconImage)
            binding.titleText.text = item.description
        }
    }
