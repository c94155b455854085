package ru.rennovo.client.screens.order.cart

import A9.a_2

/**
 * Failure callback for incrementDish, tagged with the view model name.
 */
internal val incrementDishFailure: (Throwable) -> Unit = {
    a_2.a.q("ShoppingCartViewModel").d(it, "incrementDish failed")
}
