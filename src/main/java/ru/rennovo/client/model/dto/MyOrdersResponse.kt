/*
 * Gson-mapped, Serializable model of a paged order-history reply: a result code, a Paging block
 * and a list of HistoryOrder entries, each with a nested Status. Every constructor parameter in
 * these classes has a default, so Kotlin generates a no-argument constructor and fields missing
 * from the JSON keep those defaults (0, empty string, empty list).
 */
package ru.rennovo.client.model.dto

import java.io.Serializable
import com.google.gson.annotations.SerializedName
data class MyOrdersResponse(
    @SerializedName("result")
    val result: Int = 0,

    @SerializedName("paging")
    val paging: Paging = Paging(),

    @SerializedName("history_orders")
    val historyOrders: List<HistoryOrder> = emptyList()
) : Serializable {

    /**
     * Paging metadata; both counters read 0 when the server omits them.
     */
    data class Paging(
        @SerializedName("total")
        val total: Int = 0,

        @SerializedName("currentPage")
        val currentPage: Int = 0,
    ) : Serializable

    /**
     * One past order. Amounts, flags and ids such as isGroup or discount stay raw strings, so
     * callers must parse them themselves.
     */
    data class HistoryOrder(
        @SerializedName("order_type")
        val orderType: String = "",

        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("status")
        val status: Status = Status(),

        @SerializedName("sum_order")
        val sumOrder: String = "",

        @SerializedName("delivery_date")
        val deliveryDate: Long = 0,

        @SerializedName("driver_name")
        val driverName: String = "",

        @SerializedName("driver_phone")
        val driverPhone: String = "",

        @SerializedName("restaurant_name")
        val restaurantName: String = "",

        @SerializedName("id_action")
        val idAction: String = "",

        @SerializedName("is_group")
        val isGroup: String = "",

        @SerializedName("is_rating")
        val isRating: String = "",

        @SerializedName("menu_id")
        val menuId: String = "",

        @SerializedName("discount")
        val discount: String = "",

        @SerializedName("ordered_dish_id")
        val orderedDishId: String = ""
    ) : Serializable

    /**
     * Order status as a numeric code plus its display text.
     */
    data class Status(
        @SerializedName("statusCode")
        val statusCode: Int = 0,

        @SerializedName("statusMessage")
        val statusMessage: String = ""
    ) : Serializable
}
