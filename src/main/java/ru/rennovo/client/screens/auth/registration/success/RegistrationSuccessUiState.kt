/*
 * Holds the invite url and the progress flag for the success screen.
 */
package ru.rennovo.client.screens.auth.registration.success

data class RegistrationSuccessUiState(
    val url: String? = null,
    val progress: Boolean = false,
)
