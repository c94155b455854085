package ru.rennovo.client.model.dto

import java.math.BigDecimal
import kotlinx.serialization.SerialName
/**
 * Every parameter has a default, so on the JVM Kotlin also emits a no-argument constructor. Money
 * fields use BigDecimal to avoid binary rounding, while returnSum and numberPersons stay strings.
 * coworkersOrderDishes defaults to empty yet is nullable, so null must still be handled.
 */
data class OrderDetailsResponse (

    @field:JsonName("id_order")
    val orderId: Int = 0,

    @field:JsonName("status")
    val status: Status = Status(),

    @field:JsonName("id_restaurant")
    val idRestaurant: Int = 0,

    @field:JsonName("restaurant_name")
    val restaurantName: String = "",

    @field:JsonName("image")
    val image: String = "",

    @field:JsonName("sum")
    val sum: BigDecimal = BigDecimal.ZERO,

    @field:JsonName("delivery_price")
    val deliveryPrice: BigDecimal = BigDecimal.ZERO,

    @field:JsonName("orders")
    val orders: List<OrderDish> = emptyList(),

    @field:JsonName("date_delivery")
    val dateDelivery: String = "",

    @field:JsonName("start_time_delivery")
    val startTimeDelivery: String = "",

    @field:JsonName("end_time_delivery")
    val endTimeDelivery: String = "",

    @field:JsonName("name")
    val name: String = "",

    @field:JsonName("phone_code")
    val phoneCode: String = "",

    @field:JsonName("phone_number")
    val phoneNumber: String = "",

    @field:JsonName("email")
    val email: String = "",

    @field:JsonName("id_town")
    val idTown: Int = 0,

    @field:JsonName("id_metro")
    val idMetro: Int = 0,

    @field:JsonName("street")
    val street: String = "",

    @field:JsonName("building")
    val building: String = "",

    @field:JsonName("block")
    val block: String = "",

    @field:JsonName("apt")
    val apt: String = "",

    @field:JsonName("entrance")
    val entrance: String = "",

    @field:JsonName("doorcode")
    val doorCode: String = "",

    @field:JsonName("floor")
    val floor: String = "",

    @field:JsonName("return_sum")
    val returnSum: String = "",

    @field:JsonName("comments")
    val comments: String = "",

    @field:JsonName("number_persons")
    val numberPersons: String = "",

    @field:JsonName("payment_method")
    val paymentMethod: String = "",

    @field:JsonName("coworkers_order_dishes")
    val coworkersOrderDishes: List<CoworkersOrderDish>? = emptyList(),

    @field:JsonName("is_editable")
    val isEditable: Boolean = false,

    @field:JsonName("menu_id")
    val menuId: Int = 0

) {
    data class Status(
        @field:JsonName("statusCode")
        val statusCode: String = "",

        @field:JsonName("statusMessage")
        val statusMessage: String = ""
    )

    // Unlike the other fields, dishId and the three lists have no defaults, so every construction
    // must supply them. The lists may still be null, so callers must check before iterating.
    // dishCount is a BigDecimal, so a fractional count such as 0.5 is representable.
    data class OrderDish(
        @field:JsonName("id_dish")
        val dishId: Int,

        @field:JsonName("dish_count")
        val dishCount: BigDecimal = BigDecimal.ZERO,

        @field:JsonName("name")
        val name: String = "",

        @field:JsonName("price")
        val price: BigDecimal = BigDecimal.ZERO,

        @field:JsonName("complex")
        val complexDishList: List<String>?,

        @field:JsonName("variants")
        val variants: List<OrderDishVariant>?,

        @field:JsonName("ingredients")
        val ingredients: List<OrderDishIngredient>?,
    ) {

        /**
         * No defaults here, so name, quantity and price must all be given.
         */
        data class OrderDishIngredient(
            @field:JsonName("name")
            val name: String,

            @field:JsonName("quantity")
            val quantity: Int,

            @field:JsonName("price")
            val price: BigDecimal
        )

        data class OrderDishVariant(
            @field:JsonName("name")
            val name: String,

            @field:JsonName("group_name")
            val groupName: String,

            @field:JsonName("price")
            val price: BigDecimal,
        )
    }

    // Reuses OrderDish, so each coworker's dishes carry the same required fields.
    data class CoworkersOrderDish(
        @field:JsonName("name")
        val name: String = "",

        @field:JsonName("total")
        val total: BigDecimal = BigDecimal.ZERO,

        @field:JsonName("dishes")
        val dishes: List<OrderDish> = emptyList()
    )
}
