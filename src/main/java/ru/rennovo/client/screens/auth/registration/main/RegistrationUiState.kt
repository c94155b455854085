/*
 * Immutable registration screen snapshot; the defaults describe an idle form with inputs enabled
 * and no errors.
 */
package ru.rennovo.client.screens.auth.registration.main

data class RegistrationUiState(
    val progress: Boolean = false,
    val inputsEnabled: Boolean = true,
    val errors: Map<String, List<String>> = emptyMap(),
    val registrationSuccess: Boolean = false,
)
