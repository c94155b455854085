/*
 * Error callback that logs a failed staff request at error priority.
 */
package ru.rennovo.client.screens.order.cart

import timber.log.Timber

internal val requestStaffFailure: (Throwable) -> Unit = { throwable ->
    Timber.tag("ShoppingCartViewModel").e(throwable, "requestStaff failed")
}
