/*
 * Gson maps the response's "data" array into id and name pairs, defaulting to an empty list.
 */
package ru.rennovo.client.model.dto

import com.google.gson.annotations.SerializedName
data class CuisinesAndDishesResponse(
    @SerializedName("data")
    val data: List<CuisineOrDish> = emptyList()
) {
    data class CuisineOrDish(
        val id: Int,

        val name: String
    )
}
