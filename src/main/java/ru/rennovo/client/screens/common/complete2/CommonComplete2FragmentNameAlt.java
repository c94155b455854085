package ru.rennovo.client.screens.common.complete2;

/**
 * A separate mutable copy; changing one field leaves the other unchanged.
 */
public final class CommonComplete2FragmentNameAlt {
  // Fully qualified class name.
  public static String name = "ru.rennovo.client.screens.common.complete2.e";
}
