package ru.rennovo.client.screens.order.params

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Ingredient and Variant also implement Serializable, since a non-serializable element in either
 * list would make Java serialization of the dish fail.
 */
data class RestaurantOrderDish(
    @c_2(value = "id_dish")
    val dishId: Int,
    @c_2(value = "dish_count")
    val dishCount: Int,
    @c_2(value = "ingredients")
    val ingredients: List<Ingredient>,
    @c_2(value = "variants")
    val variants: List<Variant>
): Serializable {
    data class Ingredient(
        @c_2(value = "id")
        val id: Int,
        @c_2(value = "quantity")
        val quantity: Int
    ): Serializable

    data class Variant(
        @c_2(value = "id")
        val id: Int,
        @c_2(value = "id_group")
        val groupId: Int
    ): Serializable
}
