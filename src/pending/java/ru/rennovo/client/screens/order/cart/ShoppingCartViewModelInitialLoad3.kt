package ru.rennovo.client.screens.order.cart

import A9.a_2

/**
 * Failure callback for requestStaff, tagged with the view model name.
 */
internal val requestStaffFailure: (Throwable) -> Unit = { throwable ->
    a_2.a.q("ShoppingCartViewModel").d(throwable, "requestStaff failed")
}
