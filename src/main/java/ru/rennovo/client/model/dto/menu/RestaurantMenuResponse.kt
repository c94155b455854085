/*
 * Holds a restaurant's menu reply decoded from JSON by Gson, with each property filled from the
 * key in its SerializedName annotation and the menu content in the nested Menus object.
 */
package ru.rennovo.client.model.dto.menu

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName
/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a key missing
 * from the JSON keeps its default, such as a zero minSum or an empty paymentMethods list.
 */
data class RestaurantMenuResponse(
    @field:SerializedName("result")
    val result: Int = 0,

    @field:SerializedName("id_restaurant")
    val restaurantId: Int = 0,

    @field:SerializedName("name")
    val restaurantName: String = "",

    @field:SerializedName("new_image")
    val newImage: String = "",

    @field:SerializedName("image_big")
    val imageBig: String = "",

    @field:SerializedName("image")
    val image: String = "",

    @field:SerializedName("min_sum")
    val minSum: BigDecimal = BigDecimal.ZERO,

    @field:SerializedName("delivery_price")
    val deliveryPrice: BigDecimal = BigDecimal.ZERO,

    @field:SerializedName("payment_methods")
    val paymentMethods: List<String> = emptyList(),

    @field:SerializedName("delivery_avg_time_text")
    val deliveryAvgTimeText: String = "",

    @field:SerializedName("menus")
    val menus: Menus = Menus(),

    @field:SerializedName("favorite")
    val isFavorite: Boolean = false
) : Serializable
