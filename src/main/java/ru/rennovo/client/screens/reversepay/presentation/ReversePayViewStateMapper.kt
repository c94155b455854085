/*
 * Converts each screen event into a complete view state. The when is exhaustive over the sealed
 * ScreenEvent, so a new subclass must be mapped here before the code compiles. Error sets only
 * errorMessage and leaves screenType null, while the info screens fill exactly one of imageUrl or
 * imageRes.
 */
package ru.rennovo.client.screens.reversepay.presentation

internal fun ScreenEvent.mapToViewState(): ReversePayViewState =
    when (this) {
        is ScreenEvent.Loading -> ReversePayViewState(loading = true)
        is ScreenEvent.ScanQrCode -> ReversePayViewState(screenType = ReversePayViewState.ScreenType.SCAN)
        is ScreenEvent.ScanQrCodeError -> ReversePayViewState(
            screenInfo = ReversePayViewState.ScreenInfo(title = this.message, imageUrl = null, imageRes = this.imageRes),
            screenType = ReversePayViewState.ScreenType.ERROR
        )
        is ScreenEvent.Error -> ReversePayViewState(errorMessage = this.message)
        is ScreenEvent.ScanQrCodeSuccess -> ReversePayViewState(
            screenInfo = ReversePayViewState.ScreenInfo(title = this.infoText, imageUrl = this.imageUrl, imageRes = null),
            screenType =
            ReversePayViewState.ScreenType.RESTAURANT_INFO,
        )
    }
