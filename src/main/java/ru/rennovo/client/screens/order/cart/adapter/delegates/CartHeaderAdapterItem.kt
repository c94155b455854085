/*
 * Carries the cart header's address, delivery time and delivery price for the list adapter, with
 * equality defined over those three values.
 */
package ru.rennovo.client.screens.order.cart.adapter.delegates

import adapter.AdapterItem

class CartHeaderAdapterItem(
    val address: String?,
    val deliveryTime: String,
    val deliveryPrice: String
) : AdapterItem {

    /**
     * No id is passed to hashData here, unlike in the gift item.
     */
    override val itemId: Int
        get() = hashData()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartHeaderAdapterItem) return false

        if (address != other.address) return false
        if (deliveryTime != other.deliveryTime) return false
        if (deliveryPrice != other.deliveryPrice) return false

        return true
    }

    override fun hashCode(): Int {
        // A null address adds 0 to the hash. Two headers with a null address and the same other
        // fields are equal and hash alike.
        var result = address?.hashCode() ?: 0
        result = 31 * result + deliveryTime.hashCode()
        result = 31 * result + deliveryPrice.hashCode()
        return result
    }

    override fun toString(): String {
        return "CartHeaderAdapterItem(" +
                "address=$address, " +
                "deliveryTime=$deliveryTime, " +
                "deliveryPrice=$deliveryPrice)"
    }
}
