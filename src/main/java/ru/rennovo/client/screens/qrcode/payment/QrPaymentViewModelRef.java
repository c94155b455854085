/*
 * Holds the QrPaymentViewModel class name in a public, non-final static field.
 */
package ru.rennovo.client.screens.qrcode.payment;

public final class QrPaymentViewModelRef {
  public static String className = "ru.rennovo.client.screens.qrcode.payment.QrPaymentViewModel";
}
