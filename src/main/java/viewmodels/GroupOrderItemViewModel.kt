/*
 * Holds the data of one group-order card in the my-orders pager. title(), id() and imageUrl()
 * return the constructor fields, and id() returns groupOrderId.
 */
package viewmodels

/** A group-order card in the my-orders pager; isMyOrder marks the user's own group order. */
data class GroupOrderItemViewModel(
    val title: String,
    val groupOrderId: Int,
    val restaurantId: Int,
    val isMyOrder: Boolean,
    val imageUrl: String,
) {
    fun title(): String = title

    fun id(): Int = groupOrderId

    fun imageUrl(): String = imageUrl

    /** Only the creator may cancel a group order. */
    fun canDecline(): Boolean = isMyOrder
}
