package ru.rennovo.client.model.dto

import com.google.gson.annotations.SerializedName as c_2
/**
 * Callers must null-check url before using it, while orderId is a non-null Int.
 */
data class GroupOrderIdResponse(
    @field:c_2("id_order") val orderId: Int,
    @field:c_2("url") val url: String?
)
