/*
 * Answer carrying a success flag; a missing key decodes as false.
 */
package ru.rennovo.client.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateUserResponse(val success: Boolean = false)
