package ru.rennovo.client.model.dto

import json.JsonName

/**
 * Reads the "result" key; result is 0 when no value is supplied.
 */
data class ResultResponse(
    @JsonName("result")
    val result: Int = 0
)
