/*
 * Member-injection contract that AuthBlockScreenBaseFragment.inject casts its generated component
 * to.
 */
package ru.rennovo.client.screens.auth.blockscreen;

public interface AuthBlockScreenInjector {
  void inject(AuthBlockScreenFragment fragment);
}
