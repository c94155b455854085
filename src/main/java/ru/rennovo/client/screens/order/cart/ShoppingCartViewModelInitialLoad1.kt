/*
 * Error callback that logs a failed group order load under the ShoppingCartViewModel tag.
 */
package ru.rennovo.client.screens.order.cart

import timber.log.Timber

internal val loadGroupOrderFailure: (Throwable) -> Unit = { throwable ->
    Timber.tag("ShoppingCartViewModel").e(throwable, "loadGroupOrderIfExists failed")
}
