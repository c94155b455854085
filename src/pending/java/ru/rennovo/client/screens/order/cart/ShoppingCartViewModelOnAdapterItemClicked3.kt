package ru.rennovo.client.screens.order.cart

import A9.a_2

/**
 * Uses the same "removeDish failed" message as removeDishFailure, so the two read alike.
 */
internal val adapterRemoveDishFailure: (Throwable) -> Unit = {
    a_2.a.q("ShoppingCartViewModel").d(it, "removeDish failed")
}
