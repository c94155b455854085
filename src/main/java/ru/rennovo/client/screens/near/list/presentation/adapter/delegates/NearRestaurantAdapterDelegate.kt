/*
 * Builds the delegate that inflates a card layout for each NearRestaurantAdapterItem and fills its
 * details panel from the item. The click listener is attached once per holder, while bind runs for
 * each item shown in it.
 */
package ru.rennovo.client.screens.near.list.presentation.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import app.ui.binding.CardContainerBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ru.rennovo.client.screens.near.list.presentation.adapter.NearRestaurantsAdapter

fun nearRestaurantAdapterDelegate(
    itemClickedListener: ActionHandler<NearRestaurantsAdapter.Action>,
) = adapterDelegateViewBinding<NearRestaurantAdapterItem, AdapterItem, CardContainerBinding>(
    { layoutInflater, root -> CardContainerBinding.inflate(layoutInflater, root, false) },
) {
    // Reads item when the click happens, so a recycled holder reports the item bound at that
    // moment, with null as the third argument.
    binding.card.setOnClickListener { itemClickedListener.onAction(item, NearRestaurantsAdapter.Action.OPEN_RESTAURANT, null) }

    bind {
        binding.detailsPanel.apply {
            Glide.with(iconImage.context).load(item.imageUrl).transition(DrawableTransitionOptions.withCrossFade()).into(iconImage)
            headerText.text = item.address
            footerText.text = item.title
            valueText.text = item.cuisine
            subvalueText.text = item.distance
            captionText.text = item.workTime
            // Each flag toggles one label, with payTypeCard driving payTypeObedTextView; false
            // sets the label to GONE.
            payTypeQrCodeTextView.isVisible = item.payTypeQrCode
            payTypeObedTextView.isVisible = item.payTypeCard
            payTypeCombinedTextView.isVisible = item.payTypeCombined
        }
    }
}
