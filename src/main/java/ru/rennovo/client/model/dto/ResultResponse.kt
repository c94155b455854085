/*
 * Gson-mapped reply that carries only an integer result code, defaulting to 0.
 */
package ru.rennovo.client.model.dto

import com.google.gson.annotations.SerializedName
data class ResultResponse(
    @SerializedName("result")
    val result: Int = 0
)
