/*
 * Holds the shopping cart view model's fully qualified class name in a mutable static field.
 */
package ru.rennovo.client.screens.order.cart;

public final class ShoppingCartViewModelLookup {
   public static String viewModelClassName = "ru.rennovo.client.screens.order.cart.ShoppingCartViewModel";
}
