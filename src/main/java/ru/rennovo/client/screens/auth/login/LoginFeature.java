/*
 * Feature switch for login; isEnabled returns true unconditionally.
 */
package ru.rennovo.client.screens.auth.login;

public final class LoginFeature {

  public static boolean isEnabled() {
    return true;
  }
}
