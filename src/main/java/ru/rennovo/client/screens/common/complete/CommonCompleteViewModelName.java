/*
 * Holds a class name string in a public static field that is not final, so any code can reassign
 * it.
 */
package ru.rennovo.client.screens.common.complete;

public final class CommonCompleteViewModelName {
  // Fully qualified class name.
  public static String name = "ru.rennovo.client.screens.common.complete.CommonCompleteViewModel";
}
