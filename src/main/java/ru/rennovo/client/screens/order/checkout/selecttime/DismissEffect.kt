package ru.rennovo.client.screens.order.checkout.selecttime

import mvi.SideEffect

/**
 * Asks the time selection dialog to close.
 */
data object DismissEffect : SideEffect
