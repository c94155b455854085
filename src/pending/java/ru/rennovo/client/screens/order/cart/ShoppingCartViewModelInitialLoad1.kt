package ru.rennovo.client.screens.order.cart

import A9.a_2

/**
 * Failure callback for loadGroupOrderIfExists, tagged with the view model name.
 */
internal val loadGroupOrderFailure: (Throwable) -> Unit = { throwable ->
    a_2.a.q("ShoppingCartViewModel").d(throwable, "loadGroupOrderIfExists failed")
}
