/*
 * Menu record mapped from snake_case JSON keys, with nested dishes; every field has a default, so
 * Gson can build it when keys are missing.
 */
package ru.rennovo.client.model.dto.menu

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of a Menu also writes its nested Dishes value.
 */
data class Menu (
    @SerializedName("id_menu")
    val menuId: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("dishes")
    val dishes: Dishes = Dishes(),
    @SerializedName("id_parent")
    val parentId: Int = 0,
    @SerializedName("id_cuisine")
    val cuisineId: Int = 0,
    @SerializedName("cuisine_weight")
    val cuisineWeight: Int = 0,
    @SerializedName("weight")
    val weight: Int = 0,
): Serializable
