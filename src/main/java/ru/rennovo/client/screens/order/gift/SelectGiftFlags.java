/*
 * isEnabled returns true unconditionally; nothing affects the result.
 */
package ru.rennovo.client.screens.order.gift;

public final class SelectGiftFlags {
  public static boolean isEnabled() {
    return true;
  }
}
