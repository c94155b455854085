package ru.rennovo.client.model.dto

import java.io.Serializable
import kotlinx.serialization.SerialName
/**
 * Every property has a default, so a no-argument instance is valid, holding 0, empty strings and
 * an empty list.
 */
data class MyOrdersResponse(
    @SerialName("result")
    val result: Int = 0,

    @SerialName("paging")
    val paging: Paging = Paging(),

    @SerialName("history_orders")
    val historyOrders: List<HistoryOrder> = emptyList()
) : Serializable {

    /**
     * Nested types are Serializable too; Java serialization of the response throws
     * NotSerializableException on any field that is not.
     */
    data class Paging(
        @SerialName("total")
        val total: Int = 0,

        @SerialName("currentPage")
        val currentPage: Int = 0,
    ) : Serializable

    /**
     * Flags like isGroup and isRating and the amount sumOrder stay strings as received.
     */
    data class HistoryOrder(
        @SerialName("order_type")
        val orderType: String = "",

        @SerialName("id")
        val id: Int = 0,

        @SerialName("status")
        val status: Status = Status(),

        @SerialName("sum_order")
        val sumOrder: String = "",

        @SerialName("delivery_date")
        val deliveryDate: Long = 0,

        @SerialName("driver_name")
        val driverName: String = "",

        @SerialName("driver_phone")
        val driverPhone: String = "",

        @SerialName("restaurant_name")
        val restaurantName: String = "",

        @SerialName("id_action")
        val idAction: String = "",

        @SerialName("is_group")
        val isGroup: String = "",

        @SerialName("is_rating")
        val isRating: String = "",

        @SerialName("menu_id")
        val menuId: String = "",

        @SerialName("discount")
        val discount: String = "",

        @SerialName("ordered_dish_id")
        val orderedDishId: String = ""
    ) : Serializable

    data class Status(
        @SerialName("statusCode")
        val statusCode: Int = 0,

        @SerialName("statusMessage")
        val statusMessage: String = ""
    ) : Serializable
}
