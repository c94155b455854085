package ru.rennovo.client.model.dto.restaurant

import java.io.Serializable
import z5.c_2

/**
 * Ответ сервера на запрос ресторанов
 */
data class RestaurantsResponse(
    @c_2("restaurants")
    val restaurantList: List<Restaurant> = emptyList(),
    @c_2("result")
    val result: Int = 0
) : Serializable
