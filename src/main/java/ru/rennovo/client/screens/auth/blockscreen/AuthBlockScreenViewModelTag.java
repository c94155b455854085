/*
 * Same class-name string as AuthBlockScreenViewModelName, kept in a separate static field.
 */
package ru.rennovo.client.screens.auth.blockscreen;

public final class AuthBlockScreenViewModelTag {
  public static String viewModelClassName =
      "ru.rennovo.client.screens.auth.blockscreen.AuthBlockScreenViewModel";
}
