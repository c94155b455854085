package ru.rennovo.client.screens.order.cart.adapter.delegates

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import adapter.ActionHandler
import adapter.AdapterItem
import app.ui.binding.ItemWithControlsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import ru.rennovo.client.screens.order.cart.adapter.ShoppingCartAdapter
import ru.rennovo.core.utils.ext.setTextOrGone

/**
 * Handles CartDishAdapterItem rows only; the second lambda rejects every other item type.
 */
fun cartDishAdapterDelegate(
    itemClickedListener: ActionHandler<ShoppingCartAdapter.AdapterAction>
): b6.c_2<List<AdapterItem>> = c6.b_2<CartDishAdapterItem, AdapterItem, ItemWithControlsBinding>(
    { layoutInflater, root -> ItemWithControlsBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is CartDishAdapterItem },
    {
        // Minus reports REMOVE_DISH and plus reports ADD_DISH; the shown count is not changed
        // here.
        binding.controls.minus.setOnClickListener {
            itemClickedListener.onAction(d(), ShoppingCartAdapter.AdapterAction.REMOVE_DISH, null)
        }
        binding.controls.plus.setOnClickListener {
            itemClickedListener.onAction(d(), ShoppingCartAdapter.AdapterAction.ADD_DISH, null)
        }
        a {
            with(binding) {
                Glide.with(itemView)
                    .load(d().imageUrl)
                    .i(2131231050)
                    .Z(2131231052)
                    .transform(CenterCrop())
                    .into(image)

                subtitle.text = d().name
                price.text = d().price
                status.text = d().totalSum
                description.text = d().weight
                cartDishModifiers.setTextOrGone(d().dishModifiers)

                // The old price is shown struck through
                rating.setTextOrGone(d().oldPrice)
                // The flag is OR-ed in, keeping other paint flags, and never cleared here.
                rating.paintFlags = rating.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                controls.count.text = d().count.toString()

                // INVISIBLE rather than GONE keeps the divider's space, so row height stays the
                // same either way.
                cartDishDivider.visibility = if (d().dividerVisible) View.VISIBLE else View.INVISIBLE
            }
        }
    },
    { parent -> LayoutInflater.from(parent.context) }
)
