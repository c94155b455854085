/*
 * Each class decodes with defaults, so absent keys give 0, "", null or an empty list instead of
 * failing; paging is null when the server omits it.
 */
package ru.rennovo.client.screens.profile.operations.domain.model

import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/** Answer of GET operation-list: one page of the account operations and the paging totals. */
@Serializable
data class OperationsResponse(
    val operationList: List<Operation> = emptyList(),
    val paging: Paging? = null,
) {
    /**
     * price goes through BigDecimalSerializer, so amounts stay exact decimals; it is zero when
     * absent, and card and order are null when absent.
     */
    @Serializable
    data class Operation(
        val id: Int = 0,
        val date: Long = 0,
        val text: String = "",
        val description: String = "",
        @Serializable(with = BigDecimalSerializer::class) val price: BigDecimal = BigDecimal.ZERO,
        val type: Int = 0,
        val card: String? = null,
        val order: Order? = null,
    )

    /**
     * The order an operation belongs to; place may be absent and then decodes null.
     */
    @Serializable
    data class Order(
        val id: Int = 0,
        val type: String = "",
        val place: String? = null,
    )

    /**
     * Totals for paging through operations, both 0 when absent.
     */
    @Serializable
    data class Paging(
        val itemCount: Int = 0,
        val currentPage: Int = 0,
    )
}
