package ru.rennovo.client.model.dto.restaurant

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2
/**
 * Ответ сервера на запрос ресторанов
 */
data class RestaurantsResponse(
    @c_2("restaurants")
    val restaurantList: List<Restaurant> = emptyList(),
    @c_2("result")
    val result: Int = 0
) : Serializable
