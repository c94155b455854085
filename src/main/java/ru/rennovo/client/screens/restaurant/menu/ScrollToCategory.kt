/*
 * Side effect that carries a category name together with its position in the menu.
 */
package ru.rennovo.client.screens.restaurant.menu

import mvi.SideEffect

data class ScrollToCategory(
    val name:String,
    val position:Int,
):SideEffect
