/*
 * Immutable screen state: the chosen payment option and the combined-payment flag.
 */
package ru.rennovo.client.screens.near.filter

data class NearFilterUiState(
    val paymentState: PaymentState,
    val combined: Boolean,
) {
    enum class PaymentState {
        PAY_STATE_ALL,
        PAY_STATE_CARD,
        PAY_STATE_QR,
    }
}
