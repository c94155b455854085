/*
 * Request body carrying a single id, serialized with kotlinx.serialization rather than Gson.
 */
package ru.rennovo.client.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostPaymentRequest(
    val id: Long
)
