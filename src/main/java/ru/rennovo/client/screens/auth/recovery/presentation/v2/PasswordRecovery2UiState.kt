/*
 * Holds the recovery screen's state: progress flag, input and button enablement, and an optional
 * error message.
 */
package ru.rennovo.client.screens.auth.recovery.presentation.v2

data class PasswordRecovery2UiState(
    val progress: Boolean = false,
    val userInputEnabled: Boolean = true,
    val recoveryButtonEnabled: Boolean = false,
    val inputError: String? = null
)
