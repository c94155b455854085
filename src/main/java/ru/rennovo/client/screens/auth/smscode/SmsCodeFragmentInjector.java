/*
 * Contract through which the component fills in the dependencies of an SmsCodeFragment.
 */
package ru.rennovo.client.screens.auth.smscode;

public interface SmsCodeFragmentInjector {
  void injectSmsCodeFragment(SmsCodeFragment smsCodeFragment);
}
