package ru.rennovo.client.model.orders

import java.io.Serializable

import ru.rennovo.client.model.core.dto.PostData

import kotlinx.serialization.SerialName
/**
 * Defaults ask for page 0 of 30 rows with show_all on. The JsonName values are the wire keys, so
 * renaming properties leaves requests unchanged.
 */
data class OrdersRequestParams(
    @field:JsonName("pageSize")
    var pageSize: Int = 30,

    @field:JsonName("currentPage")
    var currentPage: Int = 0,

    @field:JsonName("show_all")
    val isShowAll: Boolean = true,

    @field:JsonName("filter")
    var filter: Filter = Filter()
) : PostData.Params() {

    /**
     * All three flags default to true, so a fresh Filter excludes no order kind.
     */
    data class Filter(
        @field:JsonName("supplier")
        val isSupplier: Boolean = true,
        @field:JsonName("restaurant")
        val isRestaurant: Boolean = true,
        @field:JsonName("extra")
        val isExtra: Boolean = true
    ) : Serializable
}
