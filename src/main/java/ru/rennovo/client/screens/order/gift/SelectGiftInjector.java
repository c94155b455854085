/*
 * The gift base casts its component to this to inject SelectGiftFragment.
 */
package ru.rennovo.client.screens.order.gift;

public interface SelectGiftInjector  {
  void injectSelectGiftFragment(SelectGiftFragment fragment);
}
