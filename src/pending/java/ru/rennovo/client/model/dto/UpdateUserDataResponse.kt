package ru.rennovo.client.model.dto

import json.JsonName

/**
 * Same shape as ResultResponse; result is 0 when no value is supplied.
 */
data class UpdateUserDataResponse(
    @JsonName("result")
    val result: Int = 0
)
