/*
 * Reply to a terminal bind: the restaurant name and terminal number are required, and imageUrl is
 * optional.
 */
package ru.rennovo.client.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class BindPosResponse(
    val restaurantName: String,
    val terminalNumber: String,
    val imageUrl: String = ""
)
