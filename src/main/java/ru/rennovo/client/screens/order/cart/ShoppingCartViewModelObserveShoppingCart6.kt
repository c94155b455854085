/*
 * Error callback that logs a failed order check with its throwable.
 */
package ru.rennovo.client.screens.order.cart

import timber.log.Timber

internal val checkOrderFailure: (Throwable) -> Unit = { throwable ->
    Timber.tag("ShoppingCartViewModel").e(throwable, "checkOrder failed")
}
