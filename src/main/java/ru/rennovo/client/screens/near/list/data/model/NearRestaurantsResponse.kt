/*
 * Every field has a default, so a restaurant with missing keys still decodes, with 0, "" or false
 * in place of the absent values.
 */
package ru.rennovo.client.screens.near.list.data.model

import kotlinx.serialization.Serializable

/** Answer of GET card/restaurants: the restaurants near the given point. */
@Serializable
data class NearRestaurantsResponse(
    val nearRestaurants: List<NearRestaurant> = emptyList(),
) {
    /**
     * paymentTypes falls back to a PaymentTypes with all three flags false when the key is absent.
     */
    @Serializable
    data class NearRestaurant(
        val restaurantId: Int = 0,
        val distance: Float = 0f,
        val name: String = "",
        val address: String = "",
        val imageUrl: String = "",
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val cuisine: String = "",
        val workTime: String = "",
        val paymentTypes: PaymentTypes = PaymentTypes(),
    )

    /**
     * Three separate flags, each false unless the server sends it, for cash, card and online
     * payment.
     */
    @Serializable
    data class PaymentTypes(
        val cash: Boolean = false,
        val card: Boolean = false,
        val online: Boolean = false,
    )
}
