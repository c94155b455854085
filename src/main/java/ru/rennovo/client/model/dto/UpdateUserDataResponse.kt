/*
 * Gson-mapped user data update reply with one integer result, defaulting to 0.
 */
package ru.rennovo.client.model.dto

import com.google.gson.annotations.SerializedName
data class UpdateUserDataResponse(
    @SerializedName("result")
    val result: Int = 0
)
