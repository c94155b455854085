package ru.rennovo.client.screens.order.cart

import A9.a_2

/**
 * Failure callback for checkOrder, tagged with the view model name.
 */
internal val checkOrderFailure: (Throwable) -> Unit = { throwable ->
    a_2.a.q("ShoppingCartViewModel").d(throwable, "checkOrder failed")
}
