/*
 * Side effect that asks the view to show the auto pay card dialog, carrying the card id, pan and
 * icon.
 */
package ru.rennovo.client.screens.profile.main

import mvi.SideEffect

data class ShowAutoPayDialog(
    val cardId: Long,
    val cardPan: String,
    val cardImage: Int,
): SideEffect
