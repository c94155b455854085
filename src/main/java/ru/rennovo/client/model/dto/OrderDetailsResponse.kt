/*
 * Describes the JSON body of one order's details as Gson reads it, with each property bound to its
 * snake_case key through a field-level SerializedName. The outer class carries the order header,
 * delivery window, contact and address data, with money held as BigDecimal and most other values
 * as strings. Nested types hold the status, each ordered dish with its variants and ingredients,
 * and per-coworker dish groups that reuse the dish type.
 */
package ru.rennovo.client.model.dto

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName
/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can call. A key
 * absent from the JSON therefore keeps its default here, but an explicit JSON null still
 * overwrites it; coworkersOrderDishes is typed nullable to allow for that.
 */
data class OrderDetailsResponse (

    @field:SerializedName("id_order")
    val orderId: Int = 0,

    @field:SerializedName("status")
    val status: Status = Status(),

    @field:SerializedName("id_restaurant")
    val idRestaurant: Int = 0,

    @field:SerializedName("restaurant_name")
    val restaurantName: String = "",

    @field:SerializedName("image")
    val image: String = "",

    @field:SerializedName("sum")
    val sum: BigDecimal = BigDecimal.ZERO,

    @field:SerializedName("delivery_price")
    val deliveryPrice: BigDecimal = BigDecimal.ZERO,

    @field:SerializedName("orders")
    val orders: List<OrderDish> = emptyList(),

    @field:SerializedName("date_delivery")
    val dateDelivery: String = "",

    @field:SerializedName("start_time_delivery")
    val startTimeDelivery: String = "",

    @field:SerializedName("end_time_delivery")
    val endTimeDelivery: String = "",

    @field:SerializedName("name")
    val name: String = "",

    @field:SerializedName("phone_code")
    val phoneCode: String = "",

    @field:SerializedName("phone_number")
    val phoneNumber: String = "",

    @field:SerializedName("email")
    val email: String = "",

    @field:SerializedName("id_town")
    val idTown: Int = 0,

    @field:SerializedName("id_metro")
    val idMetro: Int = 0,

    @field:SerializedName("street")
    val street: String = "",

    @field:SerializedName("building")
    val building: String = "",

    @field:SerializedName("block")
    val block: String = "",

    @field:SerializedName("apt")
    val apt: String = "",

    @field:SerializedName("entrance")
    val entrance: String = "",

    @field:SerializedName("doorcode")
    val doorCode: String = "",

    @field:SerializedName("floor")
    val floor: String = "",

    @field:SerializedName("return_sum")
    val returnSum: String = "",

    @field:SerializedName("comments")
    val comments: String = "",

    @field:SerializedName("number_persons")
    val numberPersons: String = "",

    @field:SerializedName("payment_method")
    val paymentMethod: String = "",

    @field:SerializedName("coworkers_order_dishes")
    val coworkersOrderDishes: List<CoworkersOrderDish>? = emptyList(),

    @field:SerializedName("is_editable")
    val isEditable: Boolean = false,

    @field:SerializedName("menu_id")
    val menuId: Int = 0

) {
    // Read from the nested "status" object, whose keys are camelCase unlike the rest of the
    // payload; either one left out stays an empty string.
    data class Status(
        @field:SerializedName("statusCode")
        val statusCode: String = "",

        @field:SerializedName("statusMessage")
        val statusMessage: String = ""
    )

    // Because dishId and the three lists have no defaults, no no-arg constructor exists, so Gson
    // builds instances without running these defaults and missing keys stay null or zero.
    data class OrderDish(
        @field:SerializedName("id_dish")
        val dishId: Int,

        @field:SerializedName("dish_count")
        val dishCount: BigDecimal = BigDecimal.ZERO,

        @field:SerializedName("name")
        val name: String = "",

        @field:SerializedName("price")
        val price: BigDecimal = BigDecimal.ZERO,

        @field:SerializedName("complex")
        val complexDishList: List<String>?,

        @field:SerializedName("variants")
        val variants: List<OrderDishVariant>?,

        @field:SerializedName("ingredients")
        val ingredients: List<OrderDishIngredient>?,
    ) {

        /**
         * Has no defaults at all, so an absent key leaves a null or 0 field despite the non-null
         * Kotlin types.
         */
        data class OrderDishIngredient(
            @field:SerializedName("name")
            val name: String,

            @field:SerializedName("quantity")
            val quantity: Int,

            @field:SerializedName("price")
            val price: BigDecimal
        )

        /**
         * Follows the same rule as ingredients: every key is expected, and a missing one leaves
         * its field null.
         */
        data class OrderDishVariant(
            @field:SerializedName("name")
            val name: String,

            @field:SerializedName("group_name")
            val groupName: String,

            @field:SerializedName("price")
            val price: BigDecimal,
        )
    }

    // Each entry pairs a coworker's name and total with that coworker's dishes, which are parsed
    // by the same OrderDish rules as the main order.
    data class CoworkersOrderDish(
        @field:SerializedName("name")
        val name: String = "",

        @field:SerializedName("total")
        val total: BigDecimal = BigDecimal.ZERO,

        @field:SerializedName("dishes")
        val dishes: List<OrderDish> = emptyList()
    )
}
