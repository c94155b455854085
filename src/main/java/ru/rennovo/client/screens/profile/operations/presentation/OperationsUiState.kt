/*
 * Holds the operations screen's flags and rows, and every field has an empty default.
 */
package ru.rennovo.client.screens.profile.operations.presentation

import adapter.AdapterItem

data class OperationsUiState(
    val loading: Boolean = false,
    val showErrorLayout: Boolean = false,
    val showEmptyLayout: Boolean = false,
    val adapterData: List<AdapterItem> = emptyList()
)
