/*
 * The time-selection base casts its component to this to inject SelectTimeDialogFragment.
 */
package ru.rennovo.client.screens.order.checkout.selecttime;

public interface SelectTimeInjector  {
  void injectSelectTimeFragment(SelectTimeDialogFragment fragment);
}
