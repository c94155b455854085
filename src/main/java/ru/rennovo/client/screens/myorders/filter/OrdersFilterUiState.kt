/*
 * Checkbox states of the orders filter screen; loading stays true until restoreState runs.
 */
package ru.rennovo.client.screens.myorders.filter

data class OrdersFilterUiState(
    val loading: Boolean = false,
    val showRestaurants: Boolean = false,
    val showSuppliers: Boolean = false,
    val showCardRestaurants: Boolean = false,
)
