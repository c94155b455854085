package ru.rennovo.client.screens.restaurant.menu

import mvi.SideEffect

/**
 * A side effect carrying an error text to show.
 */
data class ErrorMessageEffect(
    val message: String,
) : SideEffect
