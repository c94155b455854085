/*
 * Replaces the cart view state with a copy whose success message is the given styled text.
 */
package ru.rennovo.client.screens.order.cart

import android.text.SpannedString

internal fun ShoppingCartViewModel.applySpannedText(text: SpannedString) {
    setViewState(viewState.copy(successMessage = text))
}
