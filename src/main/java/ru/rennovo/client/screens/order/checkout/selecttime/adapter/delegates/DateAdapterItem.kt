/*
 * Holds one date card's display data, plus the date and time slots it stands for. Equality and the
 * hash cover all five fields, so two items that differ only in colour or slots are not equal.
 * itemId is derived from id alone.
 */
package ru.rennovo.client.screens.order.checkout.selecttime.adapter.delegates

import adapter.AdapterItem
import ru.rennovo.client.screens.order.checkout.selecttime.AvailableOrderDateTime

class DateAdapterItem(
    val id: String,
    val title: String,
    val subtitle : String,
    val backgroundColor : Int,
    val availableOrderDateTime: AvailableOrderDateTime
) : AdapterItem {

    /**
     * Computed from id only; title, colour and slots play no part in it.
     */
    override val itemId: Int
        get() = hashData(id)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateAdapterItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (backgroundColor != other.backgroundColor) return false
        if (availableOrderDateTime != other.availableOrderDateTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares, with the usual 31 multiplier, so equal
        // items give equal hashes.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + availableOrderDateTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "DateAdapterItem(id=$id, title=$title, subtitle=$subtitle, backgroundColor=$backgroundColor, availableOrderDateTime=$availableOrderDateTime)"
    }
}
