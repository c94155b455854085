package ru.rennovo.client.model.dto

import java.io.Serializable
import json.JsonName

/**
 * Every property has a default, so a no-argument instance is valid, holding 0, empty strings and
 * an empty list.
 */
data class MyOrdersResponse(
    @JsonName("result")
    val result: Int = 0,

    @JsonName("paging")
    val paging: Paging = Paging(),

    @JsonName("history_orders")
    val historyOrders: List<HistoryOrder> = emptyList()
) : Serializable {

    /**
     * Nested types are Serializable too; Java serialization of the response throws
     * NotSerializableException on any field that is not.
     */
    data class Paging(
        @JsonName("total")
        val total: Int = 0,

        @JsonName("currentPage")
        val currentPage: Int = 0,
    ) : Serializable

    /**
     * Flags like isGroup and isRating and the amount sumOrder stay strings as received.
     */
    data class HistoryOrder(
        @JsonName("order_type")
        val orderType: String = "",

        @JsonName("id")
        val id: Int = 0,

        @JsonName("status")
        val status: Status = Status(),

        @JsonName("sum_order")
        val sumOrder: String = "",

        @JsonName("delivery_date")
        val deliveryDate: Long = 0,

        @JsonName("driver_name")
        val driverName: String = "",

        @JsonName("driver_phone")
        val driverPhone: String = "",

        @JsonName("restaurant_name")
        val restaurantName: String = "",

        @JsonName("id_action")
        val idAction: String = "",

        @JsonName("is_group")
        val isGroup: String = "",

        @JsonName("is_rating")
        val isRating: String = "",

        @JsonName("menu_id")
        val menuId: String = "",

        @JsonName("discount")
        val discount: String = "",

        @JsonName("ordered_dish_id")
        val orderedDishId: String = ""
    ) : Serializable

    data class Status(
        @JsonName("statusCode")
        val statusCode: Int = 0,

        @JsonName("statusMessage")
        val statusMessage: String = ""
    ) : Serializable
}
