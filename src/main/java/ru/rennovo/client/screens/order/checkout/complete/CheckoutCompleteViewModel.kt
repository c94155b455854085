/*
 * Its view state is the UI state itself, passed through unchanged. Creating it vibrates once.
 */
package ru.rennovo.client.screens.order.checkout.complete

import haptics.VibrationHelper
import mvi.StateViewModel

class CheckoutCompleteViewModel(
    private val vibrationManagerCompat: VibrationHelper
) : StateViewModel<CheckoutCompleteUiState, CheckoutCompleteUiState>() {
    init {
        vibrationManagerCompat.vibrateDoubleClick(true)
    }

    override fun CheckoutCompleteUiState.toViewState(): CheckoutCompleteUiState {
        return this
    }
}
