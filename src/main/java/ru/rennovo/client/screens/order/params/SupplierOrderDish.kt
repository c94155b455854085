/*
 * A Java-serializable supplier order line that Gson writes as id_dish and quantity.
 */
package ru.rennovo.client.screens.order.params

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class SupplierOrderDish(
    @SerializedName(value = "id_dish")
    val dishId: Int,
    @SerializedName(value = "quantity")
    val quantity: Int
): Serializable
