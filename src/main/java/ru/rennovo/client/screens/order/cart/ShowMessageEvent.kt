package ru.rennovo.client.screens.order.cart

import mvi.SideEffect

/**
 * A side effect carrying a message to show.
 */
data class ShowMessageEvent(
    val message: String,
) : SideEffect
