/*
 * Static mutable field holding the login view model's fully qualified class name.
 */
package ru.rennovo.client.screens.auth.login;

public final class LoginViewModelName {
  public static String viewModelClassName = "ru.rennovo.client.screens.auth.login.LoginViewModel";
}
