/*
 * Immutable UI state for the menu search screen, holding loading and empty flags, an error
 * message, found dish items and an optional cart summary.
 */
package ru.rennovo.client.screens.restaurant.search

import adapter.AdapterItem
import ui.restaurant.RestaurantCartSummary
import errors.ErrorMessage

data class RestaurantMenuSearchUiState(
    val loading: Boolean = false,
    val showEmptyView: Boolean = false,
    val errorMessage: ErrorMessage = ErrorMessage.empty(),
    val dishList: List<AdapterItem> = emptyList(),
    val shoppingCartSharedData: RestaurantCartSummary? = null,
)
