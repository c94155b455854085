/*
 * Side effect asking the view to confirm deleting one card.
 */
package ru.rennovo.client.screens.profile.common.selectcard

import mvi.SideEffect

data class ShowDeleteCardDialog(
    val cardId: Long,
    val message: String
) : SideEffect
