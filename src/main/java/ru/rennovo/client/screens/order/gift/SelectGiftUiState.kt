/*
 * A snapshot of the gift screen: the loading flag, the error message and the list items.
 */
package ru.rennovo.client.screens.order.gift

import adapter.AdapterItem
import errors.ErrorMessage

data class SelectGiftUiState(
    val loading: Boolean = false,
    val errorMessage: ErrorMessage = ErrorMessage.empty(),
    val adapterData: List<AdapterItem> = emptyList(),
)
