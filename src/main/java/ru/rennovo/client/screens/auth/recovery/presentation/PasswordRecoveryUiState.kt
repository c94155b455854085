/*
 * Immutable, Serializable state for the legacy recovery screen, where an empty login or validation
 * message means none.
 */
package ru.rennovo.client.screens.auth.recovery.presentation

import java.io.Serializable
import ru.rennovo.core.mvi.State

@Deprecated("Use v2")
data class PasswordRecoveryUiState(

    val loading: Boolean = false,

    val recoverButtonEnabled: Boolean = false,
    val login: String = "",
    val loginValidationError: String = "",

    val error: Throwable? = null

) : State, Serializable
