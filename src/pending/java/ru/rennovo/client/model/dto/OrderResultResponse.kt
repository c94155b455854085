package ru.rennovo.client.model.dto

import java.io.Serializable
import kotlinx.serialization.SerialName
data class OrderResultResponse(
    @SerialName("isSupplier")
    val isSupplier: Boolean = false,

    @SerialName("date")
    val date: Long = 0,

    @SerialName("id_order")
    val orderId: Int = 0,

    @SerialName("login")
    val login: String = "",

    @SerialName("access_token")
    val accessToken: String = "",
) : Serializable {

    /**
     * Both must hold a non-whitespace character; a whitespace-only login or token counts as
     * absent.
     */
    fun containsAuth() = login.isNotBlank() && accessToken.isNotBlank()

}
