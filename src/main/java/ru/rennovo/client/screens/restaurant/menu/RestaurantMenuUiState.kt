/*
 * Immutable snapshot of everything the restaurant menu screen renders: the loading flag, the
 * favorite toggle, the header texts and image, the delivery chips, the category names, the adapter
 * rows and the cart summary. The defaults describe an empty, not-loading screen with nothing
 * shown, so new states can be built by naming only the fields that change.
 */
package ru.rennovo.client.screens.restaurant.menu

import adapter.AdapterItem
import ui.restaurant.RestaurantCartSummary

data class RestaurantMenuUiState(
    val loading:Boolean = false,
    val isFavorite:Boolean = false,
    val isFavoriteVisible:Boolean = false,
    val categories:List<String> = emptyList(),
    val appBarImage:String? = null,
    val rating:String? = null,
    val toolbarTitle:String = "",
    val toolbarSubTitle:String = "",
    val closedPanelText:String? = null,
    val paymentObedVisible :Boolean = false,
    val chipDelivery :String? = null,
    val chipDeliveryPrice :String? = null,
    val chipMinOrderSum :String? = null,
    val adapterData :List<AdapterItem> = emptyList(),
    val shoppingCartSharedData :RestaurantCartSummary? = null,
) {
    // Only the size of adapterData is printed, not its items
    override fun toString(): String {
        // Because this is written by hand, a property added to the constructor must also be added
        // here or it will be missing from the string; equals and hashCode are still generated and
        // compare adapterData in full.
        return "RestaurantMenuUiState(loading=$loading, isFavorite=$isFavorite, isFavoriteVisible=$isFavoriteVisible, categories=$categories, appBarImage=$appBarImage, rating=$rating, toolbarTitle='$toolbarTitle', toolbarSubTitle='$toolbarSubTitle', closedPanelText=$closedPanelText, paymentObedVisible=$paymentObedVisible, chipDelivery=$chipDelivery, chipDeliveryPrice=$chipDeliveryPrice, chipMinOrderSum=$chipMinOrderSum, adapterDataSize=${adapterData.size}, shoppingCartSharedData=$shoppingCartSharedData)"
    }
}
