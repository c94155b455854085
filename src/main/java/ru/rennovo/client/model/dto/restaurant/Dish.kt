package ru.rennovo.client.model.dto.restaurant

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as c_2
/**
 * Every field has a default, so the class also gets a no-argument constructor.
 */
data class Dish(
    @c_2("name")
    val name: String = "",
    @c_2("id_dish")
    val dishId: Long = 0L,
    @c_2("price")
    val price: BigDecimal = BigDecimal.ZERO,
) : Serializable
