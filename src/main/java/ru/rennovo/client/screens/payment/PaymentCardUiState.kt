/*
 * Holds the payment screen's UI state, currently only a progress flag.
 */
package ru.rennovo.client.screens.payment

data class PaymentCardUiState(
    val progress: Boolean = false
)
