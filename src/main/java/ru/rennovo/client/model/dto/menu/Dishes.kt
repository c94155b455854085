/*
 * Wraps the JSON "dish" array, which is an empty list when absent.
 */
package ru.rennovo.client.model.dto.menu

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Dishes (
    @SerializedName("dish")
    val dishList: List<Dish> = listOf()
): Serializable
