/*
 * isEnabled returns true unconditionally; nothing affects the result.
 */
package ru.rennovo.client.screens.order.checkout.selecttime;

public final class SelectTimeFlags {
  public static boolean isEnabled() {
    return true;
  }
}
