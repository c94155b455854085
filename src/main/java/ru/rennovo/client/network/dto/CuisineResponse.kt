/*
 * Reply with the cuisine list: a missing data field decodes as an empty list, and each cuisine
 * needs only its id and name.
 */
package ru.rennovo.client.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class CuisineResponse(val data: List<Cuisine> = emptyList()) {

    @Serializable
    data class Cuisine(
        val id: Int,
        val name: String,
        val image: String = "",
        val isSupplier: Boolean = false,
        val sortOrder: Int = 0,
    )
}
