package ru.rennovo.client.screens.payment;

/**
 * Same string as PaymentCardViewModelKeys.viewModelKey, so change both together.
 */
public final class PaymentCardViewModelNames {
  /**
   * Fully qualified name of the view model class.
   */
  public static String viewModelClassName = "ru.rennovo.client.screens.payment.PaymentCardViewModel";
}
