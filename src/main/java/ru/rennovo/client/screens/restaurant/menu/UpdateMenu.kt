package ru.rennovo.client.screens.restaurant.menu

import mvi.SideEffect

/**
 * A payload-free side effect, declared as a single shared instance.
 */
data object UpdateMenu: SideEffect
