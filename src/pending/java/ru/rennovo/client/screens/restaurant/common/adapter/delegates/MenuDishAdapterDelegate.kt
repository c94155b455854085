package ru.rennovo.client.screens.restaurant.common.adapter.delegates

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.CardActionsBinding
import transition.ImageOptions
import adapter.ActionHandler
import adapter.AdapterItem
import adapterdelegate.AdapterDelegate
import viewbinding.DelegateViewHolder
import viewbinding.ViewBindingAdapterDelegate
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.i_2
import com.bumptech.glide.load.resource.bitmap.v_2
import os.bundle
import ru.rennovo.client.screens.restaurant.common.adapter.RestaurantMenuAdapter
import ru.rennovo.client.screens.restaurant.common.adapter.RestaurantMenuAdapter.AdapterAction.ACTION_ADD_TO_CART
import ru.rennovo.client.screens.restaurant.common.adapter.RestaurantMenuAdapter.AdapterAction.ACTION_DISH_DETAILS
import ru.rennovo.client.screens.restaurant.common.adapter.RestaurantMenuAdapter.AdapterAction.ACTION_REMOVE_FROM_CART
import ru.rennovo.core.utils.ext.setTextOrGone

fun menuDishAdapterDelegate(
    clickListener: ActionHandler<RestaurantMenuAdapter.AdapterAction>
): AdapterDelegate<List<AdapterItem>> =
    ViewBindingAdapterDelegate(
        { inflater, parent -> CardActionsBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is MenuDishAdapterItem },
        { vh: DelegateViewHolder<MenuDishAdapterItem, CardActionsBinding> ->
            with(vh.binding) {

                // Listeners are set once per view holder and read vh.item at click time, so they
                // follow whichever item is bound later.
                cartAddButton.setOnClickListener { clickListener.onAction(vh.item, ACTION_ADD_TO_CART, bundle("idDish" to vh.item.id)) }
                menuButton.setOnClickListener { clickListener.onAction(vh.item, ACTION_REMOVE_FROM_CART, bundle("idDish" to vh.item.id)) }
                closeButton.setOnClickListener { clickListener.onAction(vh.item, ACTION_ADD_TO_CART, bundle("idDish" to vh.item.id)) }
                cardView.setOnClickListener { clickListener.onAction(vh.item, ACTION_DISH_DETAILS, bundle("idDish" to vh.item.id)) }

                // Runs on every rebind of a recycled holder, so each view below is set for every
                // item, not only for changed fields.
                vh.onBind {
                    val item: MenuDishAdapterItem = vh.item

                    imageView.let {
                        // raw numbers are drawable resource ids
                        Glide.t(vh.itemView.context)
                            .q(item.image)
                            .i(2131231050)
                            .Z(2131231052)
                            .I0(ImageOptions.transition())
                            .p0(i_2(), v_2(12))
                            .C0(it)
                    }

                    // A null or blank title hides the cart container and shows the add button
                    // instead; exactly one of the two is visible.
                    val hasCartItem = item.title.isNullOrBlank().not()
                    cartContainer.visibility = if (hasCartItem) View.VISIBLE else View.GONE
                    cartAddButton.visibility = if (hasCartItem) View.GONE else View.VISIBLE

                    titleText.text = item.title
                    subtitleText.text = item.category
                    detailText.text = item.price
                    priceText.setTextOrGone(item.oldPrice)
                    // OR-ing keeps the other paint flags and is idempotent, so repeated binds
                    // leave strike-through set once.
                    priceText.paintFlags = priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
        },
        { LayoutInflater.from(it.context) }
    )
