/*
 * Immutable display state for the restaurant pager screen: a loading flag, one-shot events for app
 * bar animation and adapter refresh, address, filter count and cuisine pages.
 */
package ru.rennovo.client.screens.restaurant.pager

import ru.rennovo.client.screens.restaurant.pager.adapter.CuisinePagerAdapterItem
import event.ConsumableEvent

data class RestaurantPagerUiState(
    val progress: Boolean = false,
    val showAppBarAnimated: ConsumableEvent = ConsumableEvent.empty(),
    val refreshAdapter: ConsumableEvent = ConsumableEvent.empty(),
    val fullAddress: String? = null,
    val showLocationButton: Boolean = false,
    val filterCount: Int = 0,
    val cuisinePagerList: List<CuisinePagerAdapterItem> = emptyList(),
)
