package ru.rennovo.client.screens.supplier.presentation.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import androidx.core.view.isVisible
import c6.adapterDelegateViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.i_2
import com.bumptech.glide.load.resource.bitmap.v_2
import app.ui.binding.ReviewCardBinding
import ru.rennovo.client.screens.supplier.presentation.adapter.SuppliersListAdapter
import ru.rennovo.core.utils.ext.setTextOrGone
import w0.c_2

/**
 * Binds one SupplierAdapterItem to ReviewCardBinding and forwards taps to clickListener.
 */
fun supplierAdapterDelegate(clickListener: ActionHandler<ActionHandler.Action>) = adapterDelegateViewBinding<SupplierAdapterItem, AdapterItem, ReviewCardBinding>(
    { layoutInflater, root -> ReviewCardBinding.inflate(layoutInflater, root, false) }
) {
    fun openSupplier() {
        clickListener.onAction(d(), SuppliersListAdapter.AdapterAction.ACTION_OPEN_SUPPLIER, null)
    }
    fun addToFavorite() {
        // Bundle carries the restaurant id and its current favorite state
        clickListener.onAction(d(), SuppliersListAdapter.AdapterAction.ACTION_FAVORITE, c_2.b("idRestaurant" to d().id, "isFavorite" to d().favorite))
    }
    // Listeners are set once here, outside the block below.
    binding.infoLayout.setOnClickListener { openSupplier() }
    // Tapping the cover image sends the favorite action, not open-supplier.
    binding.coverImage.setOnClickListener { addToFavorite() }
    a {
        Glide.with(binding.badgeImage.context)
            .q(d().imageUrl)
            .p0(i_2(), v_2(16))
            .C0(binding.badgeImage)
        binding.coverImage.setImageDrawable(d().favoriteDrawable)
        binding.subtitleText.text = d().name
        binding.dateText.text = d().cuisines
        // A null rating leaves this text empty.
        binding.countText.text = d().rating
        binding.actionText.text = d().deliveryTime
        binding.detailText.text = d().orderFrom
        binding.supplierDelivery.setTextOrGone(d().deliveryPrice)
        // The rating bar shows priceCategory; the rating string goes to countText above.
        binding.ratingBar.rating = d().priceCategory.toFloat()
        binding.supplierOrderSumContainer.isVisible = d().showOrderSum
        // The sum text is set even when its container is hidden.
        binding.titleText.text = d().staffOrderSum
    }
}
