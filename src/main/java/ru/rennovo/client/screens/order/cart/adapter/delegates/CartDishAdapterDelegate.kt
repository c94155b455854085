/*
 * Renders one cart dish row. The delegate matches only CartDishAdapterItem and inflates
 * ItemWithControlsBinding. It wires the plus and minus buttons once per view, and on each bind it
 * fills the image, texts, count and divider from the item.
 */
package ru.rennovo.client.screens.order.cart.adapter.delegates

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import adapter.ActionHandler
import adapter.AdapterItem
import app.ui.binding.ItemWithControlsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.screens.order.cart.adapter.ShoppingCartAdapter
import ru.rennovo.core.utils.ext.setTextOrGone
import ru.rennovo.client.R

fun cartDishAdapterDelegate(
    itemClickedListener: ActionHandler<ShoppingCartAdapter.AdapterAction>
): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding<CartDishAdapterItem, AdapterItem, ItemWithControlsBinding>(
    { layoutInflater, root -> ItemWithControlsBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is CartDishAdapterItem },
    { parent -> LayoutInflater.from(parent.context) },
    {
        // These listeners are set once, at creation. They read item when tapped, so they act on
        // whichever dish the view currently holds.
        binding.controls.minus.setOnClickListener {
            itemClickedListener.onAction(item, ShoppingCartAdapter.AdapterAction.REMOVE_DISH, null)
        }
        binding.controls.plus.setOnClickListener {
            itemClickedListener.onAction(item, ShoppingCartAdapter.AdapterAction.ADD_DISH, null)
        }
        bind {
            with(binding) {
                // Glide shows the placeholder while the image loads and the error drawable if
                // loading fails, then center-crops the result into the image view.
                Glide.with(itemView)
                    .load(item.imageUrl)
                    .error(R.drawable.dish_image_error)
                    .placeholder(R.drawable.dish_image_placeholder)
                    .transform(CenterCrop())
                    .into(image)

                subtitle.text = item.name
                price.text = item.price
                status.text = item.totalSum
                description.text = item.weight
                cartDishModifiers.setTextOrGone(item.dishModifiers)

                // The old price is shown struck through
                rating.setTextOrGone(item.oldPrice)
                // The flag is OR-ed in and never cleared, so this view stays struck through across
                // rebinds.
                rating.paintFlags = rating.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                controls.count.text = item.count.toString()

                // INVISIBLE keeps the divider's space in the layout, unlike GONE.
                cartDishDivider.visibility = if (item.dividerVisible) View.VISIBLE else View.INVISIBLE
            }
        }
    }
)
