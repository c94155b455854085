/*
 * Holds a server reply carrying one message string, decoded with kotlinx.serialization.
 */
package ru.rennovo.client.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackResponse(
    val message: String
)
