/*
 * Holds the immutable screen state for the restaurant list: a loading flag, which empty-list case
 * applies, and the rows to show.
 */
package ru.rennovo.client.screens.restaurant.list

import adapter.AdapterItem

data class RestaurantsListUiState(
  val loading: Boolean = false,
  val noRestaurantsState: NoRestaurantsState = NoRestaurantsState.NONE,
  val adapterData: List<AdapterItem> = emptyList()
) {
  enum class NoRestaurantsState {
    NONE,
    NO_FAVORITE_ITEMS,
    NO_ITEMS,
    NO_TAKEAWAY_ITEMS
  }
  /**
   * Prints only the row count instead of every adapter item, which keeps log lines short.
   */
  override fun toString(): String {
    return "RestaurantListUiState(loading=$loading, noRestaurantsState=$noRestaurantsState, adapterDataSize=${adapterData.size})"
  }
}
