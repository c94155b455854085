/*
 * Holds the display values for one gift row in the cart list. Its itemId is computed by passing
 * only the private id to hashData, while equals and hashCode compare all five fields. So two items
 * with the same id but a different title or flag get the same itemId yet are not equal.
 */
package ru.rennovo.client.screens.order.cart.adapter.delegates

import adapter.AdapterItem

class CartGiftAdapterItem(
    private val id: Int,
    val title: String,
    val type: String,
    val changeButtonVisible: Boolean,
    val dividerVisible: Boolean
) : AdapterItem {

    override val itemId: Int
        get() = hashData(id)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartGiftAdapterItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (type != other.type) return false
        if (changeButtonVisible != other.changeButtonVisible) return false
        if (dividerVisible != other.dividerVisible) return false

        return true
    }

    /**
     * Folds in the same five fields that equals checks, multiplying by 31 at each step, so equal
     * items always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + changeButtonVisible.hashCode()
        result = 31 * result + dividerVisible.hashCode()
        return result
    }

    override fun toString(): String {
        return "CartGiftAdapterItem(" +
                "id=$id, " +
                "title=$title, " +
                "type=$type, " +
                "changeButtonVisible=$changeButtonVisible, " +
                "dividerVisible=$dividerVisible)"
    }
}
