/*
 * Request body for the orders call, serialized by Gson under the annotated keys. It holds paging,
 * a show_all flag and a filter whose supplier, restaurant and extra flags all default to true.
 */
package ru.rennovo.client.model.orders

import java.io.Serializable

import ru.rennovo.client.model.core.dto.PostData

import com.google.gson.annotations.SerializedName
data class OrdersRequestParams(
    @field:SerializedName("pageSize")
    var pageSize: Int = 30,

    @field:SerializedName("currentPage")
    var currentPage: Int = 0,

    @field:SerializedName("show_all")
    val isShowAll: Boolean = true,

    @field:SerializedName("filter")
    var filter: Filter = Filter()
) : PostData.Params() {

    data class Filter(
        @field:SerializedName("supplier")
        val isSupplier: Boolean = true,
        @field:SerializedName("restaurant")
        val isRestaurant: Boolean = true,
        @field:SerializedName("extra")
        val isExtra: Boolean = true
    ) : Serializable
}
