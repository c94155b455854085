/*
 * Error callback that logs a failed dish removal triggered from the adapter.
 */
package ru.rennovo.client.screens.order.cart

import timber.log.Timber

internal val adapterRemoveDishFailure: (Throwable) -> Unit = {
    Timber.tag("ShoppingCartViewModel").e(it, "removeDish failed")
}
