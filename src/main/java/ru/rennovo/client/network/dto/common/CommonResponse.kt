package ru.rennovo.client.network.dto.common

import kotlinx.serialization.Serializable

/** The plain answer of the calls that only report whether they worked. */
@Serializable
data class CommonResponse(val success: Boolean = false)
