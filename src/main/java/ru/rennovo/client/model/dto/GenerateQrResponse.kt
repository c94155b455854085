/*
 * Holds a reply whose single data string is decoded with kotlinx.serialization.
 */
package ru.rennovo.client.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class GenerateQrResponse(
    val data: String
)
