package ru.rennovo.client.screens.restaurant.pager

import mvi.SideEffect

/**
 * A side effect carrying the index of the cuisine tab to scroll to.
 */
data class CartTotalItem(
    val index: Int,
) : SideEffect
