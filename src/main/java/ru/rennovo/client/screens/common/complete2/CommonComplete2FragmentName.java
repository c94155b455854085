package ru.rennovo.client.screens.common.complete2;

/**
 * Holds the same string as CommonComplete2FragmentNameAlt.name.
 */
public final class CommonComplete2FragmentName {
  // Fully qualified class name.
  public static String name = "ru.rennovo.client.screens.common.complete2.e";
}
