/*
 * Snapshot of checkout screen state; defaults mean not loading, an empty message, no minimum-sum
 * hint and no list rows.
 */
package ru.rennovo.client.screens.order.checkout

import android.text.SpannedString
import adapter.AdapterItem
import errors.ErrorMessage

data class CheckoutUiState(
    val loading: Boolean = false,
    val successMessage: ErrorMessage = ErrorMessage.empty(),
    val minSumHintText: SpannedString? = null,
    val adapterData: List<AdapterItem> = emptyList()
)
