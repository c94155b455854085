/*
 * Gson-mapped, Serializable result of placing an order, optionally carrying login credentials.
 */
package ru.rennovo.client.model.dto

import java.io.Serializable
import com.google.gson.annotations.SerializedName
data class OrderResultResponse(
    @SerializedName("isSupplier")
    val isSupplier: Boolean = false,

    @SerializedName("date")
    val date: Long = 0,

    @SerializedName("id_order")
    val orderId: Int = 0,

    @SerializedName("login")
    val login: String = "",

    @SerializedName("access_token")
    val accessToken: String = "",
) : Serializable {

    /**
     * True only when login and accessToken both hold non-whitespace text, e.g. a blank token gives
     * false.
     */
    fun containsAuth() = login.isNotBlank() && accessToken.isNotBlank()

}
