/*
 * Feature switch whose isEnabled method always returns true, with no condition.
 */
package ru.rennovo.client.screens.common.complete2;

public final class CommonComplete2Config {
  public static boolean isEnabled() {
    return true;
  }
}
