/*
 * Reports the main screen as enabled; isEnabled always returns true.
 */
package ru.rennovo.client.screens.main;

public final class MainScreenFlags {

  public static boolean isEnabled() {
    return true;
  }
}
