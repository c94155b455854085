/*
 * Immutable state for the nearby restaurants screen: loading mode, visibility flags, active filter
 * count and the list items to display.
 */
package ru.rennovo.client.screens.near.list.presentation

import adapter.AdapterItem

data class NearRestaurantsUiState(
    val loadingType: LoadingType = LoadingType.NONE,
    val showScanButton: Boolean = false,
    val showChangeFiltersStub: Boolean = false,
    val filterCount: Int = 0,
    val adapterData: List<AdapterItem> = listOf()
) {
    enum class LoadingType {
        NONE, FULLSCREEN, SWIPE_LAYOUT
    }
}
