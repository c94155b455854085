/*
 * Events the view model emits to drive the reverse-pay screen, each turned into a view state by
 * mapToViewState.
 */
package ru.rennovo.client.screens.reversepay.presentation

sealed class ScreenEvent {
    data object ScanQrCode : ScreenEvent()

    data object Loading : ScreenEvent()

    data class ScanQrCodeSuccess(
        val infoText: String,
        val imageUrl: String,
    ) : ScreenEvent()

    data class ScanQrCodeError(
        val message: String,
        val imageRes: Int,
    ) : ScreenEvent()

    data class Error(val message: String) : ScreenEvent()
}
