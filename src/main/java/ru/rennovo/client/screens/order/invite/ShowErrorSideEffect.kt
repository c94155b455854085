package ru.rennovo.client.screens.order.invite

import mvi.SideEffect

/**
 * A side effect carrying an error text to show.
 */
data class ShowErrorSideEffect(
    val message: String,
) : SideEffect
