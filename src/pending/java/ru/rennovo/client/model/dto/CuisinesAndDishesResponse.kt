package ru.rennovo.client.model.dto

import z5.c_2

/**
 * Built without arguments, data is an empty list rather than null.
 */
data class CuisinesAndDishesResponse(
    @c_2("data")
    val data: List<CuisineOrDish> = emptyList()
) {
    data class CuisineOrDish(
        val id: Int,

        val name: String
    )
}
