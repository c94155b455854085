/*
 * Builds the adapter delegate that draws RestaurantAdapterItem rows with CardProfileBinding and
 * passes taps to the supplied ActionHandler. The initializer runs once per view holder and
 * attaches two click listeners. The bind block runs on every bind and copies the current item's
 * fields into the views. Footer taps send ACTION_OPEN_RESTAURANT and avatar taps send
 * ACTION_FAVORITE, each with a bundle keyed by idRestaurant.
 */
package ru.rennovo.client.screens.restaurant.list.adapter.delegates

import androidx.core.os.bundleOf
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.binding.CardProfileBinding
import adapter.ActionHandler
import adapter.AdapterItem
import ru.rennovo.client.screens.restaurant.list.adapter.RestaurantsListAdapter.AdapterAction
import ru.rennovo.core.utils.ext.setTextOrGone

internal fun restaurantAdapterDelegate(
	clickListener: ActionHandler<AdapterAction>,
): AdapterDelegate<List<AdapterItem>> {
	// attachToParent is false because the RecyclerView attaches the row view itself.
	val createBinding = { layoutInflater: LayoutInflater, root: ViewGroup ->
		CardProfileBinding.inflate(layoutInflater, root, false)
	}
	val initializer: AdapterDelegateViewBindingViewHolder<RestaurantAdapterItem, CardProfileBinding>.() -> Unit = {
		with(binding) {
			// item is read inside the listener at click time, not when the listener is attached
			// once for the holder.
			footerLayout.setOnClickListener {
				clickListener.onAction(
					item,
					AdapterAction.ACTION_OPEN_RESTAURANT,
					bundleOf(
						"idRestaurant" to item.id
					)
				)
			}
			// Sends the item's current favorite flag with the id; the heart drawable changes only
			// when a new item is bound.
			avatarImage.setOnClickListener {
				clickListener.onAction(
					item,
					AdapterAction.ACTION_FAVORITE,
					bundleOf(
						"idRestaurant" to item.id,
						"isFavorite" to item.favorite
					)
				)
			}
		}
		bind {
			with(binding) {
				// Each bind starts a new Glide load into photoView. CenterCrop runs before
				// RoundedCorners(16), so the 16 px corners are cut from the already cropped image.
				Glide.with(itemView.context)
					.load(item.imageUrl)
					.transition(DrawableTransitionOptions.withCrossFade())
					.transform(CenterCrop(), RoundedCorners(16))
					.into(photoView)
				locationView.text = item.name
				nameView.text = item.cuisines
				// The line limit is set on every bind because a recycled holder keeps whatever
				// limit the previous item left.
				nameView.maxLines = item.cuisinesMaxLines
				restaurantAddress.setTextOrGone(item.address)
				restaurantChipCookTime.setTextOrGone(item.cookTime)
				restaurantChipDelivery.setTextOrGone(item.deliveryTime)
				restaurantChipMinOrderSum.setTextOrGone(item.orderFrom)
				restaurantChipDeliveryPrice.setTextOrGone(item.deliveryPrice)
				restaurantRating.setTextOrGone(item.rating)
				avatarImage.setImageDrawable(item.favoriteDrawable)
				// When there is no label, null text is passed and the background is cleared to
				// null, so a recycled row's badge is not left behind.
				statusView.let {
					it.setTextOrGone(item.label?.text)
					it.background = item.label?.backgroundDrawable
				}
			}
		}
	}
	// Claims every RestaurantAdapterItem, whatever the list or position.
	val isForViewType = { item: AdapterItem, _: List<AdapterItem>, _: Int -> item is RestaurantAdapterItem }
	val layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
	return adapterDelegateViewBinding(createBinding, isForViewType, layoutInflater, initializer)
}
