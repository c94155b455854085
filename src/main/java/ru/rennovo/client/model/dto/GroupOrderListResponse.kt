/*
 * Gson-mapped model of a group-order list response: a result code plus a Restaurants block with
 * two counts and two order lists sharing one item type. Every constructor parameter has a default,
 * so missing JSON keys keep those defaults.
 */
package ru.rennovo.client.model.dto

import com.google.gson.annotations.SerializedName
/**
 * restaurants is nullable, so callers must handle null even though its default is an empty
 * Restaurants.
 */
data class GroupOrderListResponse(
    @SerializedName("result") val result: Int = 0,
    @SerializedName("restaurants") val restaurants: Restaurants? = Restaurants()
) {
    /**
     * Both lists allow null elements, and nothing here ties the counts to the list sizes.
     */
    data class Restaurants(
        @SerializedName("count_group_orders") val countGroupOrders: Int = 0,
        @SerializedName("count_staff_orders") val countStaffOrders: Int = 0,
        @SerializedName("other_group_orders") val otherGroupOrders: MutableList<OtherGroupOrdersItem?> = arrayListOf(),
        @SerializedName("staff_group_orders") val staffGroupOrders: MutableList<OtherGroupOrdersItem?> = arrayListOf()
    )

    /**
     * idStaff and isGroup are parsed as strings, not numbers or booleans.
     */
    data class OtherGroupOrdersItem(
        @SerializedName("staff_fname") val staffFirstName: String = "",
        @SerializedName("id_order") val idOrder: Int = 0,
        @SerializedName("order_date_create") val orderDateCreate: String = "",
        @SerializedName("restaurant_altername") val restaurantAlterName: String = "",
        @SerializedName("restaurant_url") val restaurantUrl: String = "",
        @SerializedName("id_restaurant") val idRestaurant: Int = 0,
        @SerializedName("restaurant_logo") val restaurantLogo: String = "",
        @SerializedName("id_staff") val idStaff: String = "",
        @SerializedName("staff_lname") val staffLastName: String = "",
        @SerializedName("restaurant_name") val restaurantName: String = "",
        @SerializedName("is_group") val isGroup: String = "",
    )
}
