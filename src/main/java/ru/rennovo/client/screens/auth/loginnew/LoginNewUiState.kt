/*
 * Login screen state: a progress indicator, an input lock, and an exit-when-finished flag.
 */
package ru.rennovo.client.screens.auth.loginnew

data class LoginNewUiState(

    val progress: Boolean = false,
    val userInputEnabled: Boolean = true,
    val flowFinishedNeedToExit: Boolean = false,
)
