package ru.rennovo.client.screens.order.cart.adapter.delegates

import android.view.View
import app.ui.binding.DetailBinding
import adapter.AdapterItem
import b6.c_2
import c6.adapterDelegateViewBinding

/**
 * Visible only when address is non-null and non-empty; an address of only spaces is still shown.
 */
internal fun cartHeaderAdapterDelegate(): c_2<List<AdapterItem>> {
    return adapterDelegateViewBinding<CartHeaderAdapterItem, AdapterItem, DetailBinding>(
        { layoutInflater, root -> DetailBinding.inflate(layoutInflater, root, false) },
    ) {
        a {
            binding.apply {
                val item = d()

                val addressNotNull = item.address.isNullOrEmpty().not()
                // if address = null or emty set gone
                cartHeaderAddress.text = item.address
                cartHeaderAddress.visibility = if (addressNotNull) View.VISIBLE else View.GONE
                // The divider is hidden and shown together with the address line.
                cartHeaderDivider.visibility = if (addressNotNull) View.VISIBLE else View.GONE

                caption.text = item.deliveryTime
                title.text = item.deliveryPrice
            }
        }
    }
}
