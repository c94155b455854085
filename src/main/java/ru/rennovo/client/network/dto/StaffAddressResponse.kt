/*
 * Decodes the saved addresses under the key data; a missing list decodes as empty rather than
 * failing.
 */
package ru.rennovo.client.network.dto

import kotlinx.serialization.Serializable

/** The delivery addresses saved for the user. */
@Serializable
data class StaffAddressResponse(val data: List<Address> = emptyList()) {

    /**
     * Id, full text, town and coordinates must be present; street, building and apartment decode
     * null when absent, while porch, intercom and floor fall back to "".
     */
    @Serializable
    data class Address(
        val idAddress: Long,
        val full: String,
        val town: String,
        val street: String? = null,
        val building: String? = null,
        val apartment: String? = null,
        val porch: String = "",
        val intercom: String = "",
        val floor: String = "",
        val latitude: Double,
        val longitude: Double,
    )
}
