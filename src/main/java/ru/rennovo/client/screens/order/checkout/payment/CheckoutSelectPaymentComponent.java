/*
 * Declares the injection call that inject() in the payment-selection base uses after its cast.
 */
package ru.rennovo.client.screens.order.checkout.payment;

public interface CheckoutSelectPaymentComponent {
  void injectFragment(CheckoutSelectPaymentFragment checkoutSelectPaymentFragment);
}
