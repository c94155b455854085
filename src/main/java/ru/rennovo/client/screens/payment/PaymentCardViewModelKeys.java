package ru.rennovo.client.screens.payment;

/**
 * Same string as PaymentCardViewModelNames.viewModelClassName, so change both together.
 */
public final class PaymentCardViewModelKeys {
  /**
   * Key of the view model, its fully qualified class name.
   */
  public static String viewModelKey = "ru.rennovo.client.screens.payment.PaymentCardViewModel";
}
