/*
 * Holds the display data for one operation row, built by the view model and bound by the delegate.
 * Equality, hash and text form are written out by hand over all twelve fields, so items with equal
 * content compare equal. itemId depends on id alone.
 */
package ru.rennovo.client.screens.profile.operations.presentation.adapter.delegates

import adapter.AdapterItem

class OperationAdapterItem(
    val id: Int,
    val orderId: Int?,
    val orderType: String?,
    val title: String,
    val description: String,
    val operationAmount: String,
    val operationTextColor: Int,
    val operationImage: Int,
    val time: String,
    val restaurantName: String,
    val canView: Boolean,
    val showDivider: Boolean
) : AdapterItem {

    /**
     * Used by the view model only to choose colour and icon, and the chosen type is not stored in
     * the item.
     */
    enum class OperationType {
        INCOME,
        OUTCOME
    }

    /**
     * Built from id through hashData, so content changes keep the same itemId.
     */
    override val itemId: Int
        get() = hashData(id)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OperationAdapterItem) return false

        if (id != other.id) return false
        if (orderId != other.orderId) return false
        if (orderType != other.orderType) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (operationAmount != other.operationAmount) return false
        if (operationTextColor != other.operationTextColor) return false
        if (operationImage != other.operationImage) return false
        if (time != other.time) return false
        if (restaurantName != other.restaurantName) return false
        if (canView != other.canView) return false
        if (showDivider != other.showDivider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // Nullable fields add 0 when null, which matches equals treating two nulls as equal. Int
        // overflow in the multiplications by 31 simply wraps.
        result = 31 * result + (orderId ?: 0)
        result = 31 * result + (orderType?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + operationAmount.hashCode()
        result = 31 * result + operationTextColor
        result = 31 * result + operationImage.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + restaurantName.hashCode()
        result = 31 * result + canView.hashCode()
        result = 31 * result + showDivider.hashCode()
        return result
    }

    override fun toString(): String =
        "OperationAdapterItem(id=$id, orderId=$orderId, orderType=$orderType, title=$title" +
            ", description=$description, operationAmount=$operationAmount, operationTextColor=$operationTextColor" +
            ", operationImage=$operationImage, time=$time, restaurantName=$restaurantName, canView=$canView" +
            ", showDivider=$showDivider)"
}
