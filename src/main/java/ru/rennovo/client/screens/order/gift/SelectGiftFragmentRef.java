/*
 * Holds the same class name string as SelectGiftFragmentKey.
 */
package ru.rennovo.client.screens.order.gift;

public final class SelectGiftFragmentRef {
  public static String className = "ru.rennovo.client.screens.order.gift.f";
}
