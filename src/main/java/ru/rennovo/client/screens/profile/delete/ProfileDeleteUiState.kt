/*
 * Holds the delete-profile screen flags; every flag starts false.
 */
package ru.rennovo.client.screens.profile.delete

data class ProfileDeleteUiState(
    val loading: Boolean = false,
    val deleteButtonEnabled: Boolean = false,
    val otherInputEnabled: Boolean = false
)
