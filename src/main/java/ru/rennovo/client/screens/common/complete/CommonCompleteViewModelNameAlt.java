/*
 * Holds the same class name string, also in a public static field that is not final.
 */
package ru.rennovo.client.screens.common.complete;

public final class CommonCompleteViewModelNameAlt {
  // Fully qualified class name.
  public static String name = "ru.rennovo.client.screens.common.complete.CommonCompleteViewModel";
}
