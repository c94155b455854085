/*
 * Reports this feature as always enabled; isEnabled checks no condition.
 */
package ru.rennovo.client.screens.feedback2.message;

public final class Feedback2Features {
  public static boolean isEnabled() {
    return true;
  }
}
