/*
 * Scanner screen visibility flags; both false means ordinary scanning.
 */
package ru.rennovo.client.screens.auth.scanner

data class LoginScannerUiState(
    val successViewVisible: Boolean = false,
    val noPermissionViewVisible: Boolean = false,
)
