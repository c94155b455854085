/*
 * Immutable screen state for the payment picker: a loading flag, whether confirming is allowed,
 * and the list rows to show.
 */
package ru.rennovo.client.screens.order.checkout.payment

import adapter.AdapterItem

data class CheckoutSelectPaymentUiState(
    val loading: Boolean = false,
    val selectButtonEnabled: Boolean = false,
    val adapterData : List<AdapterItem> = listOf(),
)
