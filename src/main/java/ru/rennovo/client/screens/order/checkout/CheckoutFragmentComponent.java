/*
 * Declares the injection call that inject() in the checkout base uses after casting its component.
 */
package ru.rennovo.client.screens.order.checkout;

public interface CheckoutFragmentComponent {
  void injectFragment(CheckoutFragment checkoutFragment);
}
