/*
 * Describes one shopping cart row, including whether it is a group order and who hosts it.
 * Equality, hashing and text form are written by hand but cover all eight fields, so a change in
 * any field makes two carts unequal.
 */
package app.cart2

class ShoppingCartEntity(
    val id: Int,
    val restaurantId: Int,
    val isGroupOrder: Boolean,
    val isDeleted: Boolean,
    val createdAt: Long,
    val groupOrderHostId: Int,
    val groupOrderHostUrl: String,
    val isSupplier: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShoppingCartEntity) return false

        if (id != other.id) return false
        if (restaurantId != other.restaurantId) return false
        if (isGroupOrder != other.isGroupOrder) return false
        if (isDeleted != other.isDeleted) return false
        if (createdAt != other.createdAt) return false
        if (groupOrderHostId != other.groupOrderHostId) return false
        if (groupOrderHostUrl != other.groupOrderHostUrl) return false
        return isSupplier == other.isSupplier
    }

    /**
     * Combines the fields in the same order as equals with the usual multiply-by-31 scheme, so
     * carts that are equal always get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + restaurantId.hashCode()
        result = 31 * result + isGroupOrder.hashCode()
        result = 31 * result + isDeleted.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + groupOrderHostId.hashCode()
        result = 31 * result + groupOrderHostUrl.hashCode()
        result = 31 * result + isSupplier.hashCode()
        return result
    }

    /**
     * Lists every field in declaration order.
     */
    override fun toString(): String =
        "ShoppingCartEntity(id=$id, restaurantId=$restaurantId, isGroupOrder=$isGroupOrder, isDeleted=$isDeleted," +
            " createdAt=$createdAt, groupOrderHostId=$groupOrderHostId, groupOrderHostUrl=$groupOrderHostUrl," +
            " isSupplier=$isSupplier)"

    companion object
}
