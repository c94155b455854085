/*
 * Error callback that logs a failure in observing the shopping cart.
 */
package ru.rennovo.client.screens.order.cart

import timber.log.Timber

internal val observeFailure: (Throwable) -> Unit = { throwable ->
    Timber.tag("ShoppingCartViewModel").e(throwable, "observeShoppingCart failed")
}
