/*
 * States of the scanner screen: camera blocked, scanning, or logged in.
 */
package ru.rennovo.client.screens.auth.scanner

sealed class ScanPermissionState {

    data object NoPermissions : ScanPermissionState()

    data object NormalScan : ScanPermissionState()

    data object Success : ScanPermissionState()
}
