/*
 * Immutable record of one operation: text, price, type, optional order fields and a nested date
 * and time.
 */
package app.operation

import java.math.BigDecimal

data class OperationModel(
    val id: Int,
    val text: String,
    val description: String,
    val price: BigDecimal,
    val type: Int,
    private val card: String,
    val orderId: Int?,
    val orderType: String?,
    private val orderPlace: String,
    val operationDateTime: OperationDateTime,
) {
    /**
     * Equality also compares the private timestamp, not just the date and time strings.
     */
    data class OperationDateTime(
        private val timestamp: Long,
        val date: String,
        val time: String
    )
}
