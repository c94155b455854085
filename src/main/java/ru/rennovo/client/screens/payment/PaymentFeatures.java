/*
 * Reports card payment as enabled; the check always returns true.
 */
package ru.rennovo.client.screens.payment;

public final class PaymentFeatures {
  public static boolean isCardPaymentEnabled() {
    return true;
  }
}
