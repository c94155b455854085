/*
 * Names three cart operations as enum constants; no behaviour is attached to them.
 */
package ru.rennovo.client.model.cart

enum class CartAction {
    CLEAR,

    CLEAR_WITH_SAVE,

    RESTORE_LAST_CART
}
