package ru.rennovo.client.model.dto.restaurant

import java.io.Serializable
import com.google.gson.annotations.SerializedName
/**
 * Ответ сервера на запрос ресторанов
 */
data class RestaurantsResponse(
    @SerializedName("restaurants")
    val restaurantList: List<Restaurant> = emptyList(),
    @SerializedName("result")
    val result: Int = 0
) : Serializable
