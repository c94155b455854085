package ru.rennovo.client.screens.restaurant.list.adapter.delegates

import a2.d_2
import android.view.LayoutInflater
import android.view.ViewGroup
import b6.c_2
import c6.a_2
import c6.b_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.i_2
import com.bumptech.glide.load.resource.bitmap.v_2
import app.ui.binding.CardProfileBinding
import adapter.ActionHandler
import adapter.AdapterItem
import ru.rennovo.client.screens.restaurant.list.adapter.RestaurantsListAdapter.AdapterAction
import ru.rennovo.core.utils.ext.setTextOrGone

/**
 * Builds the delegate for RestaurantAdapterItem rows. Taps are forwarded to clickListener with the
 * restaurant id in the payload.
 */
internal fun restaurantAdapterDelegate(
	clickListener: ActionHandler<AdapterAction>,
): c_2<List<AdapterItem>> {
	val createBinding = { layoutInflater: LayoutInflater, root: ViewGroup ->
		CardProfileBinding.inflate(layoutInflater, root, false)
	}
	val initializer: a_2<RestaurantAdapterItem, CardProfileBinding>.() -> Unit = {
		with(binding) {
			// d() is read inside the listener at click time, not when the listener is attached
			// once for the holder.
			footerLayout.setOnClickListener {
				clickListener.onAction(
					d(),
					AdapterAction.ACTION_OPEN_RESTAURANT,
					w0.c_2.b(
						"idRestaurant" to d().id
					)
				)
			}
			avatarImage.setOnClickListener {
				// isFavorite is the value the item holds when tapped.
				clickListener.onAction(
					d(),
					AdapterAction.ACTION_FAVORITE,
					w0.c_2.b(
						"idRestaurant" to d().id,
						"isFavorite" to d().isFavorite
					)
				)
			}
		}
		a {
			with(binding) {
				Glide.with(itemView.context)
					.load(d().imageUrl)
					.I0(d_2.j())
					.p0(i_2(), v_2(16))
					.into(photoView)
				locationView.text = d().name
				nameView.text = d().cuisines
				nameView.maxLines = d().cuisinesMaxLines
				restaurantAddress.setTextOrGone(d().address)
				restaurantChipCookTime.setTextOrGone(d().cookTime)
				restaurantChipDelivery.setTextOrGone(d().deliveryTime)
				restaurantChipMinOrderSum.setTextOrGone(d().orderFrom)
				restaurantChipDeliveryPrice.setTextOrGone(d().deliveryPrice)
				restaurantRating.setTextOrGone(d().rating)
				avatarImage.setImageDrawable(d().favoriteDrawable)
				// The background is assigned even when label is null, so a reused holder doesn't
				// keep the previous row's badge background.
				statusView.let {
					it.setTextOrGone(d().label?.text)
					it.background = d().label?.backgroundDrawable
				}
			}
		}
	}
	// Matches on type only. The list and position arguments are ignored.
	val isForViewType = { item: AdapterItem, _: List<AdapterItem>, _: Int -> item is RestaurantAdapterItem }
	val layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
	return b_2(createBinding, isForViewType, initializer, layoutInflater)
}
