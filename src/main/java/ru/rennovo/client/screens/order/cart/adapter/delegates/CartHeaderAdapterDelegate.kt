/*
 * Builds the list delegate that draws a CartHeaderAdapterItem with DetailBinding, filling in the
 * address, delivery time and delivery price each time a row is bound.
 */
package ru.rennovo.client.screens.order.cart.adapter.delegates

import android.view.View
import app.ui.binding.DetailBinding
import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

internal fun cartHeaderAdapterDelegate(): AdapterDelegate<List<AdapterItem>> {
    return adapterDelegateViewBinding<CartHeaderAdapterItem, AdapterItem, DetailBinding>(
        { layoutInflater, root -> DetailBinding.inflate(layoutInflater, root, false) },
    ) {
        bind {
            binding.apply {
                val item = item

                // True only when the address is neither null nor empty, so "" hides the line just
                // as null does.
                val addressNotNull = item.address.isNullOrEmpty().not()
                // if address = null or emty set gone
                cartHeaderAddress.text = item.address
                // The address and its divider share one flag, so both appear or vanish together
                // and no divider is left on its own.
                cartHeaderAddress.visibility = if (addressNotNull) View.VISIBLE else View.GONE
                cartHeaderDivider.visibility = if (addressNotNull) View.VISIBLE else View.GONE

                caption.text = item.deliveryTime
                title.text = item.deliveryPrice
            }
        }
    }
}
