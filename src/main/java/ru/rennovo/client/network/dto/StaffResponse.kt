/*
 * Holds the staff list decoded from JSON, mapping snake_case keys to properties and giving each
 * field a default so missing keys still decode. The "sum" key is read as a BigDecimal through
 * BigDecimalSerializer.
 */
package ru.rennovo.client.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer
import java.math.BigDecimal

/**
 * A payload without "data" decodes to an empty list.
 */
@Serializable
data class StaffResponse(
    val data: List<Staff> = emptyList(),
) {
    @Serializable
    data class Staff(
        val id: Long = 0,
        @SerialName("first_name") val firstName: String = "",
        @SerialName("last_name") val lastName: String = "",
        @SerialName("is_owner") val isOwner: Boolean = false,
        @SerialName("sum") @Serializable(with = BigDecimalSerializer::class) val orderSum: BigDecimal = BigDecimal.ZERO,
        @SerialName("done") val isDone: Boolean = false
    ) : Comparable<Staff> {
        // "<last name> <first name>", or empty when the first name is missing
        val fullName: String
            get() = if (firstName.isEmpty()) "" else "$lastName $firstName"

        /**
         * Only last names are compared, ignoring case, so "ivanov" and "Ivanov" rank equal even
         * when other fields differ.
         */
        override fun compareTo(other: Staff): Int = lastName.compareTo(other.lastName, ignoreCase = true)
    }
}
