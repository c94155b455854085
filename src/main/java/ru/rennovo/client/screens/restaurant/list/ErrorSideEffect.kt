package ru.rennovo.client.screens.restaurant.list

import mvi.SideEffect

/**
 * A side effect carrying an error text to show.
 */
data class ErrorSideEffect(
    val message: String,
) : SideEffect
