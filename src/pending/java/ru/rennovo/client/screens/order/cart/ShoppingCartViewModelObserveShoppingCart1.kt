package ru.rennovo.client.screens.order.cart

import A9.a_2

/**
 * Failure callback for observeShoppingCart, tagged with the view model name.
 */
internal val observeFailure: (Throwable) -> Unit = { throwable ->
    a_2.a.q("ShoppingCartViewModel").d(throwable, "observeShoppingCart failed")
}
