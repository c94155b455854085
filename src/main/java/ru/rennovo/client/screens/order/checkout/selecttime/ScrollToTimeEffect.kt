package ru.rennovo.client.screens.order.checkout.selecttime

import mvi.SideEffect

/**
 * A side effect carrying the date and time positions to scroll the two lists to.
 */
data class ScrollToTimeEffect(
    val horizontalPosition: Int,
    val verticalPosition: Int,
) : SideEffect
