/*
 * Snapshot of the supplier screen that the fragment renders in full on each emission; the defaults
 * describe an idle, empty screen with no stub.
 */
package ru.rennovo.client.screens.supplier.presentation

import adapter.AdapterItem
import java.io.Serializable
import ru.rennovo.client.screens.supplier.presentation.adapter.delegates.DayOfWeekAdapterItem

data class SuppliersListUiState(
    val loading: Boolean = false,
    val showCantOrderStub: Boolean = false,
    val dayOfWeekViewModels: List<DayOfWeekAdapterItem> = emptyList(),
    val suppliersListAdapterData: List<AdapterItem> = emptyList(),
) : Serializable
