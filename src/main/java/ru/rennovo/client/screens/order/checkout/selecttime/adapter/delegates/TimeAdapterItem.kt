/*
 * Holds one time card's id, its title and the drawable shown beside the title. Equality and the
 * hash include the drawable, which is compared with its own equals. itemId comes from id alone.
 */
package ru.rennovo.client.screens.order.checkout.selecttime.adapter.delegates

import adapter.AdapterItem
import android.graphics.drawable.Drawable

class TimeAdapterItem(
    val id: Int,
    val title: String,
    val actionDrawable: Drawable,
) : AdapterItem {

    /**
     * Computed from the integer id only.
     */
    override val itemId: Int
        get() = hashData(id)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeAdapterItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (actionDrawable != other.actionDrawable) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals checks, so equal items give equal hashes.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + actionDrawable.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeAdapterItem(id=$id, title=$title, actionDrawable=$actionDrawable)"
    }
}
