/*
 * Screen state holding only a progress flag, false by default.
 */
package ru.rennovo.client.screens.auth.phonenumber

data class PhoneNumberUiState(
    val progress: Boolean = false
)
