/*
 * Holds a fully qualified class name in a public static string.
 */
package ru.rennovo.client.screens.order.gift;

public final class SelectGiftFragmentKey {
  public static String className = "ru.rennovo.client.screens.order.gift.f";
}
