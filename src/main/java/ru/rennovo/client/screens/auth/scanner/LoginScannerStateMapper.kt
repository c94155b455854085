/*
 * Maps each permission state to screen flags: NoPermissions and Success each set one flag, while
 * NormalScan keeps both false.
 */
package ru.rennovo.client.screens.auth.scanner

fun ScanPermissionState.toUiState(): LoginScannerUiState = when (this) {
    ScanPermissionState.NoPermissions -> LoginScannerUiState(noPermissionViewVisible = true)
    ScanPermissionState.Success -> LoginScannerUiState(successViewVisible = true)
    ScanPermissionState.NormalScan -> LoginScannerUiState()
}
