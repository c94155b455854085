/*
 * Named dish entry with portion and description text, usable with Gson, kotlinx.serialization and
 * Java serialization alike.
 */
package ru.rennovo.client.model.dto.menu

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName
@Serializable
data class ComplexDish(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("portion")
    val portion: String = "",
    @SerializedName("description")
    val description: String = "",
): java.io.Serializable
