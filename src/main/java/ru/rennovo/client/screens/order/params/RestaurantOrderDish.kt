/*
 * Defines the dish lines of a restaurant order that Gson maps under the snake_case names given in
 * SerializedName. Each dish carries its count, chosen ingredient quantities and variants tied to
 * their group id, and all of them are Java-serializable.
 */
package ru.rennovo.client.screens.order.params

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class RestaurantOrderDish(
    @SerializedName(value = "id_dish")
    val dishId: Int,
    @SerializedName(value = "dish_count")
    val dishCount: Int,
    @SerializedName(value = "ingredients")
    val ingredients: List<Ingredient>,
    @SerializedName(value = "variants")
    val variants: List<Variant>
): Serializable {
    data class Ingredient(
        @SerializedName(value = "id")
        val id: Int,
        @SerializedName(value = "quantity")
        val quantity: Int
    ): Serializable

    data class Variant(
        @SerializedName(value = "id")
        val id: Int,
        @SerializedName(value = "id_group")
        val groupId: Int
    ): Serializable
}
