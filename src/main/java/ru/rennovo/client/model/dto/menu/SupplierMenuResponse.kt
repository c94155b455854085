/*
 * Holds a supplier's menu reply decoded from JSON by Gson. It is shaped like the restaurant reply
 * but adds dateMenu and a numeric deliveryAvgTime.
 */
package ru.rennovo.client.model.dto.menu

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName
/**
 * minSum is an Int here, so a min_sum with a fraction makes Gson's parse fail, while deliveryPrice
 * as a BigDecimal keeps exact decimal amounts.
 */
data class SupplierMenuResponse(
    @field:SerializedName("result")
    val result: Int = 0,

    @field:SerializedName("date_menu")
    val dateMenu: String = "",

    @field:SerializedName("id_supplier")
    val idSupplier: Int = 0,

    @field:SerializedName("name")
    val name: String = "",

    @field:SerializedName("image")
    val image: String = "",

    @field:SerializedName("min_sum")
    val minSum: Int = 0,

    @field:SerializedName("delivery_price")
    val deliveryPrice: BigDecimal = BigDecimal.ZERO,

    @field:SerializedName("delivery_avg_time")
    val deliveryAvgTime: Int = 0,

    @field:SerializedName("menus")
    val menus: Menus = Menus()
) : Serializable
