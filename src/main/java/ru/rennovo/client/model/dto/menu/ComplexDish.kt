package ru.rennovo.client.model.dto.menu

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName as c_2
/**
 * Also implements java.io.Serializable; every field defaults to an empty string.
 */
@Serializable
data class ComplexDish(
    @c_2("name")
    val name: String = "",
    @c_2("portion")
    val portion: String = "",
    @c_2("description")
    val description: String = "",
): java.io.Serializable
