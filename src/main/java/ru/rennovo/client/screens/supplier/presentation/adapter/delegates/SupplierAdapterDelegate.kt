/*
 * Renders each SupplierAdapterItem as a card and forwards taps to the given ActionHandler. Click
 * listeners are set once per created holder, but they read `item` when tapped. So they act on
 * whatever item is bound at that moment. bind refills every view from the item on each rebind.
 */
package ru.rennovo.client.screens.supplier.presentation.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.binding.ReviewCardBinding
import ru.rennovo.client.screens.supplier.presentation.adapter.SuppliersListAdapter
import ru.rennovo.core.utils.ext.setTextOrGone
import androidx.core.os.bundleOf

fun supplierAdapterDelegate(clickListener: ActionHandler<ActionHandler.Action>) = adapterDelegateViewBinding<SupplierAdapterItem, AdapterItem, ReviewCardBinding>(
    { layoutInflater, root -> ReviewCardBinding.inflate(layoutInflater, root, false) }
) {
    fun openSupplier() {
        clickListener.onAction(item, SuppliersListAdapter.AdapterAction.ACTION_OPEN_SUPPLIER, null)
    }
    fun addToFavorite() {
        // Bundle carries the restaurant id and its current favorite state
        clickListener.onAction(item, SuppliersListAdapter.AdapterAction.ACTION_FAVORITE, bundleOf("idRestaurant" to item.id, "isFavorite" to item.favorite))
    }
    // A tap on the info area opens the supplier and sends no extra payload.
    binding.infoLayout.setOnClickListener { openSupplier() }
    // The cover image doubles as the favorite toggle and shows the favoriteDrawable set in bind.
    binding.coverImage.setOnClickListener { addToFavorite() }
    bind {
        // The image is center-cropped first, then given rounded corners with a radius of 16
        // pixels.
        Glide.with(binding.badgeImage.context)
            .load(item.imageUrl)
            .transform(CenterCrop(), RoundedCorners(16))
            .into(binding.badgeImage)
        binding.coverImage.setImageDrawable(item.favoriteDrawable)
        binding.subtitleText.text = item.name
        binding.dateText.text = item.cuisines
        binding.countText.text = item.rating
        binding.actionText.text = item.deliveryTime
        binding.detailText.text = item.orderFrom
        binding.priceText.setTextOrGone(item.deliveryPrice)
        // The bar shows priceCategory converted to Float, not the rating text.
        binding.ratingBar.rating = item.priceCategory.toFloat()
        // The order-sum container follows showOrderSum, but titleText is still set while the
        // container is hidden.
        binding.supplierOrderSumContainer.isVisible = item.showOrderSum
        binding.titleText.text = item.staffOrderSum
    }
}
