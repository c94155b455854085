/*
 * Injection contract that LoginBaseFragment.inject casts its generated component to before
 * injecting.
 */
package ru.rennovo.client.screens.auth.login;

public interface LoginFragmentInjector {
  void injectLoginFragment(LoginFragment fragment);
}
