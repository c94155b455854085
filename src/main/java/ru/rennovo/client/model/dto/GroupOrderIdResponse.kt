/*
 * Gson maps the JSON keys id_order and url here, and url may be null.
 */
package ru.rennovo.client.model.dto

import com.google.gson.annotations.SerializedName
data class GroupOrderIdResponse(
    @field:SerializedName("id_order") val orderId: Int,
    @field:SerializedName("url") val url: String?
)
