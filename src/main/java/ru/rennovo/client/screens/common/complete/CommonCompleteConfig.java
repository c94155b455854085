/*
 * Feature switch whose isEnabled method always returns true, with no condition.
 */
package ru.rennovo.client.screens.common.complete;

public final class CommonCompleteConfig {
  public static boolean isEnabled() {
    return true;
  }
}
