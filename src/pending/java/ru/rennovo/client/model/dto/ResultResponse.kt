package ru.rennovo.client.model.dto

import kotlinx.serialization.SerialName
/**
 * Reads the "result" key; result is 0 when no value is supplied.
 */
data class ResultResponse(
    @SerialName("result")
    val result: Int = 0
)
