/*
 * Immutable render state for the cart screen; each field has a default, so an empty state needs no
 * arguments.
 */
package ru.rennovo.client.screens.order.cart

import android.text.SpannedString
import adapter.AdapterItem
import errors.ErrorMessage

data class ShoppingCartUiState(
    val loading: Boolean = false,
    val successMessage: ErrorMessage = ErrorMessage.empty(),
    val minSumHintText: SpannedString? = null,
    val adapterData: List<AdapterItem> = emptyList()
)
