/*
 * Immutable snapshot of the top-up screen: loading flag, whether input is accepted, payment sum
 * and list rows.
 */
package ru.rennovo.client.screens.profile.topup

import adapter.AdapterItem
import java.math.BigDecimal

internal data class TopUpUiState(
        val loading: Boolean = false,
        val inputEnabled: Boolean = false,
        val paymentSum: BigDecimal = BigDecimal.ZERO,
        val adapterData: List<AdapterItem> = emptyList()
)
