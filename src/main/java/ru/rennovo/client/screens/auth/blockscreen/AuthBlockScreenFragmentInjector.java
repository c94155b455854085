/*
 * Sets the fragment's authHelper field directly, so the field must be reachable from this package.
 */
package ru.rennovo.client.screens.auth.blockscreen;

import ru.rennovo.client.helpers.AuthHelper;

public final class AuthBlockScreenFragmentInjector {
  public static void injectAuthHelper(
      AuthBlockScreenFragment instance, AuthHelper authHelper) {
    instance.authHelper = authHelper;
  }
}
