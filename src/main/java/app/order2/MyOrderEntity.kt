/*
 * Diffable order item keyed by orderId as text. The content hash covers every field except id, so
 * a change to status, sum or delivery time marks the row as changed while its identity stays the
 * same.
 */
package app.order2

import java.util.Objects
import diff.DiffItem

data class MyOrderEntity(
        val id: Int,
        val orderId: Int,
        val restaurantName: String,
        val status: String,
        val statusCode: Int,
        val orderType: String,
        val orderSum: String,
        val orderDeliveryTime: Long,
) : DiffItem {

    override fun contentHash() = Objects.hash(
            this.orderId,
            this.restaurantName,
            this.status,
            this.statusCode,
            this.orderType,
            this.orderSum,
            this.orderDeliveryTime
    )

    override fun itemId() = this.orderId.toString()

    companion object
}
