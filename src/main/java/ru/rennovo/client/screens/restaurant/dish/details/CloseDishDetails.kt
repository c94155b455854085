package ru.rennovo.client.screens.restaurant.dish.details

import mvi.SideEffect

/**
 * Asks the dish details dialog to close.
 */
data object CloseDishDetails : SideEffect
