/*
 * Records one staff member's share of a cart: who they are, their order total, whether they are
 * done, and a raw JSON text. Equality and hashing compare all seven fields.
 */
package app.cart2

import java.math.BigDecimal

class ShoppingCartStaffEntity(
    val id: Int,
    val cartId: Int,
    val staffId: Long,
    val staffName: String,
    val orderSum: BigDecimal,
    val isDone: Boolean,
    val staffJson: String,
) {
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShoppingCartStaffEntity) return false

        if (id != other.id) return false
        if (cartId != other.cartId) return false
        if (staffId != other.staffId) return false
        if (staffName != other.staffName) return false
        // BigDecimal equality also checks scale, so an orderSum of 10.0 does not equal 10.00 here
        // even though the amounts match.
        if (orderSum != other.orderSum) return false
        if (isDone != other.isDone) return false
        return staffJson == other.staffJson
    }

    /**
     * Uses the same field order as equals; BigDecimal.hashCode also depends on scale, which keeps
     * it consistent with that comparison.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + cartId.hashCode()
        result = 31 * result + staffId.hashCode()
        result = 31 * result + staffName.hashCode()
        result = 31 * result + orderSum.hashCode()
        result = 31 * result + isDone.hashCode()
        result = 31 * result + staffJson.hashCode()
        return result
    }

    override fun toString(): String =
        "ShoppingCartStaffEntity(id=$id, cartId=$cartId, staffId=$staffId, staffName=$staffName, orderSum=$orderSum," +
            " isDone=$isDone, staffJson=$staffJson)"
}
