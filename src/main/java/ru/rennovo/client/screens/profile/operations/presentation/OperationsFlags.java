/*
 * Reports the operations screen feature as on; isEnabled always returns true.
 */
package ru.rennovo.client.screens.profile.operations.presentation;

public final class OperationsFlags {
  public static boolean isEnabled() {
    return true;
  }
}
