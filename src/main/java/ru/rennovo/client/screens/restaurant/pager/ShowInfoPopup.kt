/*
 * Side effect emitted at most once daily after supplier tab clicks.
 */
package ru.rennovo.client.screens.restaurant.pager

import mvi.SideEffect

data object ShowInfoPopup : SideEffect
