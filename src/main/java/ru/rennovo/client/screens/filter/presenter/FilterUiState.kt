/*
 * Immutable filter-screen state: loading flag, error message and the adapter rows to display.
 */
package ru.rennovo.client.screens.filter.presenter

import adapter.AdapterItem
import errors.ErrorMessage

data class FilterUiState(
    val loading: Boolean = false,
    val errorMessage: ErrorMessage = ErrorMessage.empty(),
    val adapterData: List<AdapterItem> = listOf(),
)
