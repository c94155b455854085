package ru.rennovo.client.model.dto.menu

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Numeric ids and weights default to 0, and dishes to an empty Dishes, when absent.
 */
data class Menu (
    @c_2("id_menu")
    val menuId: Int = 0,
    @c_2("name")
    val name: String = "",
    @c_2("dishes")
    val dishes: Dishes = Dishes(),
    @c_2("id_parent")
    val parentId: Int = 0,
    @c_2("id_cuisine")
    val cuisineId: Int = 0,
    @c_2("cuisine_weight")
    val cuisineWeight: Int = 0,
    @c_2("weight")
    val weight: Int = 0,
): Serializable
