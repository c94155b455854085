/*
 * Holds a named schedule that maps slot keys to labels. It keeps insertion order and is
 * Serializable. Equality, hashing and toString all cover both the private name and the schedule.
 */
package ru.rennovo.client.screens.order.checkout.selecttime

import java.io.Serializable

class AvailableOrderDateTime(
    private val name: String, val schedule: LinkedHashMap<Int,String>,
):Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableOrderDateTime) return false
        if (name != other.name) return false
        // The comparison uses Map equality, so two schedules with the same pairs in a different
        // insertion order still count as equal.
        if (schedule != other.schedule) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Uses the usual multiply-by-31 combination of the name and schedule hashes, so objects
        // that are equal by equals get the same hash.
        result = 31 * result + schedule.hashCode()
        return result
    }

    override fun toString(): String {
        return "AvailableOrderDateTime(name=$name, schedule=$schedule)"
    }
}
