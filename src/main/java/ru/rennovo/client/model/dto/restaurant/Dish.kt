/*
 * Holds one dish mapped by Gson from the JSON keys name, id_dish and price, and is Serializable so
 * it can be passed whole.
 */
package ru.rennovo.client.model.dto.restaurant

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName
data class Dish(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("id_dish")
    val dishId: Long = 0L,
    @SerializedName("price")
    val price: BigDecimal = BigDecimal.ZERO,
) : Serializable
