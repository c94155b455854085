/*
 * Error callback that logs failures while observing the shopping cart's dishes.
 */
package ru.rennovo.client.screens.order.cart

import timber.log.Timber

internal val observeDishesFailure: (Throwable) -> Unit = { throwable ->
    Timber.tag("ShoppingCartViewModel").e(throwable, "observeShoppingCartDishes failed")
}
