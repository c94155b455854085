/*
 * Holds the view model's fully qualified class name as a mutable static string.
 */
package ru.rennovo.client.screens.auth.blockscreen;

public final class AuthBlockScreenViewModelName {
  public static String viewModelClassName =
      "ru.rennovo.client.screens.auth.blockscreen.AuthBlockScreenViewModel";
}
