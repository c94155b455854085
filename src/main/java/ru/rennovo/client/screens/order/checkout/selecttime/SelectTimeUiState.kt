/*
 * Screen state holding a loading flag plus the date and time list items, with both lists empty by
 * default.
 */
package ru.rennovo.client.screens.order.checkout.selecttime

import adapter.AdapterItem

data class SelectTimeUiState(
    val loading: Boolean = false,
    val dateAdapterData: List<AdapterItem> = emptyList(),
    val timeAdapterData: List<AdapterItem> = emptyList(),
)
