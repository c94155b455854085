/*
 * Wraps the JSON "menu" array of Menu items, empty by default.
 */
package ru.rennovo.client.model.dto.menu

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Menus(
    @SerializedName("menu")
    val menuList: List<Menu> = listOf()
):Serializable
