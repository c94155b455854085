package ru.rennovo.client.screens.payment;

/**
 * InjectableFragment.inject() casts its generated component to this type.
 */
public interface PaymentCardFragmentComponent {
  /**
   * Injects dependencies into the given fragment.
   */
  void injectFragment(PaymentCardFragment paymentCardFragment);
}
