package ru.rennovo.client.screens.order.cart

import A9.a_2

/**
 * Uses the same message as adapterRemoveDishFailure, so the two read alike.
 */
internal val removeDishFailure: (Throwable) -> Unit = { throwable ->
    a_2.a.q("ShoppingCartViewModel").d(throwable, "removeDish failed")
}
