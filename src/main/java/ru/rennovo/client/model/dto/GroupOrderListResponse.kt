package ru.rennovo.client.model.dto

import com.google.gson.annotations.SerializedName as c_2
/**
 * restaurants is nullable despite its non-null default, so readers must still check it.
 */
data class GroupOrderListResponse(
    @c_2("result") val result: Int = 0,
    @c_2("restaurants") val restaurants: Restaurants? = Restaurants()
) {
    /**
     * Both lists share one item type and may hold null elements; skip nulls before use.
     */
    data class Restaurants(
        @c_2("count_group_orders") val countGroupOrders: Int = 0,
        @c_2("count_staff_orders") val countStaffOrders: Int = 0,
        @c_2("other_group_orders") val otherGroupOrders: MutableList<OtherGroupOrdersItem?> = arrayListOf(),
        @c_2("staff_group_orders") val staffGroupOrders: MutableList<OtherGroupOrdersItem?> = arrayListOf()
    )

    /**
     * Every field has a default, so absent values read as 0 or "". idStaff and isGroup are
     * strings.
     */
    data class OtherGroupOrdersItem(
        @c_2("staff_fname") val staffFirstName: String = "",
        @c_2("id_order") val idOrder: Int = 0,
        @c_2("order_date_create") val orderDateCreate: String = "",
        @c_2("restaurant_altername") val restaurantAlterName: String = "",
        @c_2("restaurant_url") val restaurantUrl: String = "",
        @c_2("id_restaurant") val idRestaurant: Int = 0,
        @c_2("restaurant_logo") val restaurantLogo: String = "",
        @c_2("id_staff") val idStaff: String = "",
        @c_2("staff_lname") val staffLastName: String = "",
        @c_2("restaurant_name") val restaurantName: String = "",
        @c_2("is_group") val isGroup: String = "",
    )
}
