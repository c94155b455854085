package ru.rennovo.client.model.dto

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2
data class CuisinesType(
    @c_2("result")
    val result: Int = 0,
    @c_2("cuisines")
    val cuisineTypes: List<CuisineType> = emptyList()
) : Serializable {

    data class CuisineType(
        @c_2("id")
        val id: Int = 0,
        @c_2("name")
        val name: String = "",
        @c_2("image")
        val image: String = "",
        @c_2("imageUrl")
        val imageUrl: String = "",
        @c_2("weight")
        val weight: Int = 0,
        @c_2("count_restaurants")
        val countRestaurants: Int = 0
    ) : Serializable

    companion object {
        @JvmStatic
        fun findCuisineById(cuisineTypeList: List<CuisineType>?, id: Int): CuisineType? {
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
