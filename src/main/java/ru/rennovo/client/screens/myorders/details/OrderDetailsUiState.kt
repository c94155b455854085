/*
 * Snapshot that the details fragment renders in full on each emission; the defaults mean idle,
 * untitled, no messages and no items.
 */
package ru.rennovo.client.screens.myorders.details

import adapter.AdapterItem
import errors.ErrorMessage

data class OrderDetailsUiState(
    val loading:Boolean = false,
    val title:String? = null,
    val errorMessage: ErrorMessage = ErrorMessage.DEFAULT.empty(),
    val successMessage: ErrorMessage = ErrorMessage.DEFAULT.empty(),
    val adapterData:List<AdapterItem> = emptyList()
)
