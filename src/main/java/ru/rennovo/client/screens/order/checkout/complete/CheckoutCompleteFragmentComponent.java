/*
 * Declares the injection call that inject() in the checkout-complete base uses after its cast.
 */
package ru.rennovo.client.screens.order.checkout.complete;

public interface CheckoutCompleteFragmentComponent {
  void injectFragment(CheckoutCompleteFragment checkoutCompleteFragment);
}
