/*
 * Feature switch for the shopping cart; isEnabled always returns true.
 */
package ru.rennovo.client.screens.order.cart;

public final class ShoppingCartFeatures {
   public static boolean isEnabled() {
      return true;
   }
}
