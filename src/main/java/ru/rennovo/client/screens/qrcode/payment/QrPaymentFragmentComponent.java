/*
 * Injection method that Hilt_QrPaymentFragment.inject calls on its component, passing the
 * fragment.
 */
package ru.rennovo.client.screens.qrcode.payment;

public interface QrPaymentFragmentComponent {
  void injectQrPaymentFragment(QrPaymentFragment fragment);
}
