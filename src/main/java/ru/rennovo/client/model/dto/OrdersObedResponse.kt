package ru.rennovo.client.model.dto

import java.math.BigDecimal
import ru.rennovo.client.model.dto.menu.Dish
import ru.rennovo.client.model.dto.restaurant.Restaurant
import com.google.gson.annotations.SerializedName as c_2
data class OrdersObedResponse(
    @c_2("result") val result: Int = 0,
    @c_2("orders") val orderObedTypeList: List<OrderObedType> = emptyList()
) {
    /**
     * Missing fields fall back to zero or empty values, so an order with no suppliers has an empty
     * list rather than null.
     */
    data class OrderObedType(
        @c_2("id") val id: Int = 0,
        @c_2("date_menu") val dateMenu: String = "",
        @c_2("suppliers") val restaurants: List<RestaurantWrapper> = emptyList(),
        @c_2("total_sum") val totalSum: BigDecimal = BigDecimal.ZERO
    ) {
        data class RestaurantWrapper(
            @c_2("date_menu") val dateMenu: String = "",
            @c_2("id_menu") val idMenu: Int = 0,
            @c_2("supplier") val restaurant: Restaurant = Restaurant(),
            @c_2("id_order") val idOrder: Int = 0,
            @c_2("dishes") val dishes: List<Dish> = emptyList(),
            @c_2("sum") val sum: Float = 0F,
            @c_2("is_editable") val isEditable: Int = 0
        ) {
            /**
             * True only when isEditable is exactly 1; the default 0 and any other value read as
             * not editable.
             */
            val isEditableEx get() = isEditable == 1
        }
    }
}
