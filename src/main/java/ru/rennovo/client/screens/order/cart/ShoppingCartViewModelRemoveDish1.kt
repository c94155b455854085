/*
 * Error callback that logs a failed dish removal at error priority.
 */
package ru.rennovo.client.screens.order.cart

import timber.log.Timber

internal val removeDishFailure: (Throwable) -> Unit = { throwable ->
    Timber.tag("ShoppingCartViewModel").e(throwable, "removeDish failed")
}
