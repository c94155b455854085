package ru.rennovo.client.model.dto.menu

import java.io.Serializable
import java.math.BigDecimal
import kotlinx.serialization.SerialName
/**
 * Every property has a default, so an instance can be built with no arguments and no field starts
 * null. Menus must also be Serializable, or Java serialization of this object fails.
 */
data class RestaurantMenuResponse(
    @field:JsonName("result")
    val result: Int = 0,

    @field:JsonName("id_restaurant")
    val restaurantId: Int = 0,

    @field:JsonName("name")
    val restaurantName: String = "",

    @field:JsonName("new_image")
    val newImage: String = "",

    @field:JsonName("image_big")
    val imageBig: String = "",

    @field:JsonName("image")
    val image: String = "",

    @field:JsonName("min_sum")
    val minSum: BigDecimal = BigDecimal.ZERO,

    @field:JsonName("delivery_price")
    val deliveryPrice: BigDecimal = BigDecimal.ZERO,

    @field:JsonName("payment_methods")
    val paymentMethods: List<String> = emptyList(),

    @field:JsonName("delivery_avg_time_text")
    val deliveryAvgTimeText: String = "",

    @field:JsonName("menus")
    val menus: Menus = Menus(),

    @field:JsonName("favorite")
    val isFavorite: Boolean = false
) : Serializable
