/*
 * Holds what the card selection screen shows: loading flag, save button state, payment sum and the
 * list items.
 */
package ru.rennovo.client.screens.profile.common.selectcard

import adapter.AdapterItem
import java.math.BigDecimal

data class CommonSelectCardUiState(
    val loading: Boolean = false,
    val saveButtonEnabled: Boolean = false,
    val saveButtonVisible: Boolean = false,
    val paymentSum: BigDecimal = BigDecimal.ZERO,
    val adapterData: List<AdapterItem> = emptyList()
)
