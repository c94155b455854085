/*
 * Declares an empty final class with no members.
 */
package ru.rennovo.client.screens.order.cart;

public final class ShoppingCartPlaceholder {
}
