/*
 * Gson-mapped cuisine catalogue: a result code plus a list of cuisine types, both Serializable,
 * with a static id lookup over such lists.
 */
package ru.rennovo.client.model.dto

import java.io.Serializable
import com.google.gson.annotations.SerializedName
data class CuisinesType(
    @SerializedName("result")
    val result: Int = 0,
    @SerializedName("cuisines")
    val cuisineTypes: List<CuisineType> = emptyList()
) : Serializable {

    data class CuisineType(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("name")
        val name: String = "",
        @SerializedName("image")
        val image: String = "",
        @SerializedName("imageUrl")
        val imageUrl: String = "",
        @SerializedName("weight")
        val weight: Int = 0,
        @SerializedName("count_restaurants")
        val countRestaurants: Int = 0
    ) : Serializable

    companion object {
        @JvmStatic
        fun findCuisineById(cuisineTypeList: List<CuisineType>?, id: Int): CuisineType? {
            // Linear scan that returns the first entry whose id matches, so duplicate ids resolve
            // to the earliest; a null list or no match returns null.
            cuisineTypeList?.let {
                for (item in cuisineTypeList) {
                    if (item.id == id) {
                        return item
                    }
                }
            }
            return null
        }
    }
}
