/*
 * Error callback that logs a failed dish increment from an adapter click.
 */
package ru.rennovo.client.screens.order.cart

import timber.log.Timber

internal val incrementDishFailure: (Throwable) -> Unit = {
    Timber.tag("ShoppingCartViewModel").e(it, "incrementDish failed")
}
