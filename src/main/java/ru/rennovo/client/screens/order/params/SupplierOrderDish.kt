package ru.rennovo.client.screens.order.params

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Carries only a dish id and quantity, with no ingredient or variant lists as in
 * RestaurantOrderDish.
 */
data class SupplierOrderDish(
    @c_2(value = "id_dish")
    val dishId: Int,
    @c_2(value = "quantity")
    val quantity: Int
): Serializable
