/*
 * Side effect carrying a staff id and title; compared by both fields.
 */
package ru.rennovo.client.screens.order.invite

import mvi.SideEffect

data class ShowDeletePersonDialog(
    val staffId: Long,
    val title: String
) : SideEffect
