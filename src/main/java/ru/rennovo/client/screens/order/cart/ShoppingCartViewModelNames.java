/*
 * Holds the same class name string as ShoppingCartViewModelLookup, in a separate mutable field.
 */
package ru.rennovo.client.screens.order.cart;

public final class ShoppingCartViewModelNames {
   public static String viewModelClassName = "ru.rennovo.client.screens.order.cart.ShoppingCartViewModel";
}
