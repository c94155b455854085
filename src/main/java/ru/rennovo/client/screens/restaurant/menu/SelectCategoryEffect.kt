package ru.rennovo.client.screens.restaurant.menu

import mvi.SideEffect

/**
 * A side effect carrying the name of the category tab to select.
 */
data class SelectCategoryEffect(
    val category: String,
) : SideEffect
