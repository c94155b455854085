/*
 * Serializable screen content passed as a navigation argument; icon is a drawable resource id.
 */
package ru.rennovo.client.screens.common.complete2

import java.io.Serializable

data class CommonComplete2UiState(
    val icon: Int,
    val toolbarTitle: String,
    val title: String,
    val message: String,
    val closeButtonText: String,
) : Serializable
