package ru.rennovo.client.model.dto

import kotlinx.serialization.SerialName
/**
 * Same shape as ResultResponse; result is 0 when no value is supplied.
 */
data class UpdateUserDataResponse(
    @SerialName("result")
    val result: Int = 0
)
