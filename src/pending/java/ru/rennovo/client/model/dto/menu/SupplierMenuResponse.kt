package ru.rennovo.client.model.dto.menu

import java.io.Serializable
import java.math.BigDecimal
import kotlinx.serialization.SerialName
/**
 * Unlike RestaurantMenuResponse, minSum here is an Int while deliveryPrice is BigDecimal, so
 * convert minSum before comparing or adding them.
 */
data class SupplierMenuResponse(
    @field:JsonName("result")
    val result: Int = 0,

    @field:JsonName("date_menu")
    val dateMenu: String = "",

    @field:JsonName("id_supplier")
    val idSupplier: Int = 0,

    @field:JsonName("name")
    val name: String = "",

    @field:JsonName("image")
    val image: String = "",

    @field:JsonName("min_sum")
    val minSum: Int = 0,

    @field:JsonName("delivery_price")
    val deliveryPrice: BigDecimal = BigDecimal.ZERO,

    @field:JsonName("delivery_avg_time")
    val deliveryAvgTime: Int = 0,

    @field:JsonName("menus")
    val menus: Menus = Menus()
) : Serializable
