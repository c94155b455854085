/*
 * Feature switch whose isEnabled always returns true, with no condition.
 */
package ru.rennovo.client.screens.auth.blockscreen;

public final class AuthBlockScreenFeature {

  public static boolean isEnabled() {
    return true;
  }
}
