package ru.rennovo.client.screens.order.params

import java.io.Serializable
import z5.c_2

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
