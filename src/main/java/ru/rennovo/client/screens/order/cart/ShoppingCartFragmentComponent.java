/*
 * Declares the injection method that HiltShoppingCartFragment calls on its component.
 */
package ru.rennovo.client.screens.order.cart;

public interface ShoppingCartFragmentComponent {
   void injectFragment(ShoppingCartFragment fragment);
}
