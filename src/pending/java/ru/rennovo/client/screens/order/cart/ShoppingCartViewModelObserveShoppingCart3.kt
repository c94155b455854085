package ru.rennovo.client.screens.order.cart

import A9.a_2

/**
 * Failure callback for observeShoppingCartDishes, tagged with the view model name.
 */
internal val observeDishesFailure: (Throwable) -> Unit = { throwable ->
    a_2.a.q("ShoppingCartViewModel").d(throwable, "observeShoppingCartDishes failed")
}
