/*
 * Signals the screen to offer retry after a failed backend refresh.
 */
package ru.rennovo.client.screens.near.list.presentation

import mvi.SideEffect

data object ShowRetry : SideEffect
