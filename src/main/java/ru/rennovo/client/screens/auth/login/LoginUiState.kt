/*
 * Login screen state. LoginViewModel switches progress and input together during a request, and
 * sets the exit flag once the user is authorized.
 */
package ru.rennovo.client.screens.auth.login

data class LoginUiState(
        val progress: Boolean = false,
        val userInputEnabled: Boolean = true,
        val flowFinishedNeedToExit: Boolean = false
)
