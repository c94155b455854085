/*
 * Maps a JSON reply into a result code and a list of orders. Each order holds per-supplier entries
 * with their dishes, menu and order ids and sum, plus an order total. Every field has a default,
 * so any missing key keeps that value.
 */
package ru.rennovo.client.model.dto

import java.math.BigDecimal
import ru.rennovo.client.model.dto.menu.Dish
import ru.rennovo.client.model.dto.restaurant.Restaurant
import com.google.gson.annotations.SerializedName
data class OrdersObedResponse(
    @SerializedName("result") val result: Int = 0,
    @SerializedName("orders") val orderObedTypeList: List<OrderObedType> = emptyList()
) {
    data class OrderObedType(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("date_menu") val dateMenu: String = "",
        @SerializedName("suppliers") val restaurants: List<RestaurantWrapper> = emptyList(),
        @SerializedName("total_sum") val totalSum: BigDecimal = BigDecimal.ZERO
    ) {
        data class RestaurantWrapper(
            @SerializedName("date_menu") val dateMenu: String = "",
            @SerializedName("id_menu") val idMenu: Int = 0,
            @SerializedName("supplier") val restaurant: Restaurant = Restaurant(),
            @SerializedName("id_order") val idOrder: Int = 0,
            @SerializedName("dishes") val dishes: List<Dish> = emptyList(),
            @SerializedName("sum") val sum: Float = 0F,
            @SerializedName("is_editable") val isEditable: Int = 0
        ) {
            /**
             * True only when the server sends 1; any other number, including the default 0, counts
             * as not editable.
             */
            val isEditableEx get() = isEditable == 1
        }
    }
}
