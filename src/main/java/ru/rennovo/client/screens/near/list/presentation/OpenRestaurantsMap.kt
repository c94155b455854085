package ru.rennovo.client.screens.near.list.presentation

import mvi.SideEffect

/** Emitted after a reload that should start from the top; the fragment scrolls the list up. */
data object OpenRestaurantsMap : SideEffect
