/*
 * Result flag and message of an unbind call; both keys must be present to decode.
 */
package ru.rennovo.client.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class UnbindPosResponse(
    val success: Boolean,
    val message: String
)
