package ru.rennovo.client.model.dto.menu

import z5.c_2
import java.io.Serializable

/**
 * The list sits under the "menu" key and defaults to empty when omitted.
 */
data class Menus(
    @c_2("menu")
    val menuList: List<Menu> = listOf()
):Serializable
