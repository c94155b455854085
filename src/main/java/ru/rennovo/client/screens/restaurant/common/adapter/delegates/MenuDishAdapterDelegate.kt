/*
 * Creates an adapter delegate that renders MenuDishAdapterItem entries as action cards. Click
 * listeners are set once per view holder and read vh.item only when fired, so after recycling they
 * still refer to the dish currently bound. Each listener forwards the item, an action and a bundle
 * with the dish id to the shared handler. Binding loads the dish image, shows either the cart
 * container or the add button, and fills in the title, category, price and old price.
 */
package ru.rennovo.client.screens.restaurant.common.adapter.delegates

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.CardActionsBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import adapter.ActionHandler
import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import androidx.core.os.bundleOf
import ru.rennovo.client.screens.restaurant.common.adapter.RestaurantMenuAdapter
import ru.rennovo.client.screens.restaurant.common.adapter.RestaurantMenuAdapter.AdapterAction.ACTION_ADD_TO_CART
import ru.rennovo.client.screens.restaurant.common.adapter.RestaurantMenuAdapter.AdapterAction.ACTION_DISH_DETAILS
import ru.rennovo.client.screens.restaurant.common.adapter.RestaurantMenuAdapter.AdapterAction.ACTION_REMOVE_FROM_CART
import ru.rennovo.core.utils.ext.setTextOrGone
import ru.rennovo.client.R

fun menuDishAdapterDelegate(
    clickListener: ActionHandler<RestaurantMenuAdapter.AdapterAction>
): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<MenuDishAdapterItem, AdapterItem, CardActionsBinding>(
        { inflater, parent -> CardActionsBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is MenuDishAdapterItem },
        block = { val vh: AdapterDelegateViewBindingViewHolder<MenuDishAdapterItem, CardActionsBinding> = this
            with(vh.binding) {

                // cartAddButton and closeButton both send the add action, while menuButton sends
                // the remove action; the receiver tells dishes apart only by the idDish value.
                cartAddButton.setOnClickListener { clickListener.onAction(vh.item, ACTION_ADD_TO_CART, bundleOf("idDish" to vh.item.id)) }
                menuButton.setOnClickListener { clickListener.onAction(vh.item, ACTION_REMOVE_FROM_CART, bundleOf("idDish" to vh.item.id)) }
                closeButton.setOnClickListener { clickListener.onAction(vh.item, ACTION_ADD_TO_CART, bundleOf("idDish" to vh.item.id)) }
                // A click on the card itself asks for the dish details.
                cardView.setOnClickListener { clickListener.onAction(vh.item, ACTION_DISH_DETAILS, bundleOf("idDish" to vh.item.id)) }

                vh.bind {
                    val item: MenuDishAdapterItem = vh.item

                    imageView.let {
                        // Glide loads with the item view's context and shows the placeholder
                        // drawable while loading and the error drawable if the load fails. The
                        // transforms run in order: crop to fill the view, then round the corners
                        // with a 12-pixel radius.
                        Glide.with(vh.itemView.context)
                            .load(item.image)
                            .placeholder(R.drawable.dish_image_error)
                            .error(R.drawable.dish_image_placeholder)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .transform(CenterCrop(), RoundedCorners(12))
                            .into(it)
                    }

                    // A null or blank cart count hides the cart container and shows the add button
                    // instead; exactly one of the two is visible.
                    val hasCartItem = item.cartCount.isNullOrBlank().not()
                    cartContainer.visibility = if (hasCartItem) View.VISIBLE else View.GONE
                    cartAddButton.visibility = if (hasCartItem) View.GONE else View.VISIBLE

                    titleText.text = item.title
                    subtitleText.text = item.category
                    // detailText shows the current price, while priceText carries the old price.
                    detailText.text = item.price
                    priceText.setTextOrGone(item.oldPrice)
                    // The strike-through flag is OR-ed into the existing flags. It therefore stays
                    // set across every bind and on recycled views, and nothing here clears it.
                    priceText.paintFlags = priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
