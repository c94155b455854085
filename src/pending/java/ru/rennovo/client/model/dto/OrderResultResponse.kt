package ru.rennovo.client.model.dto

import java.io.Serializable
import json.JsonName

data class OrderResultResponse(
    @JsonName("isSupplier")
    val isSupplier: Boolean = false,

    @JsonName("date")
    val date: Long = 0,

    @JsonName("id_order")
    val orderId: Int = 0,

    @JsonName("login")
    val login: String = "",

    @JsonName("access_token")
    val accessToken: String = "",
) : Serializable {

    /**
     * Both must hold a non-whitespace character; a whitespace-only login or token counts as
     * absent.
     */
    fun containsAuth() = login.isNotBlank() && accessToken.isNotBlank()

}
