/*
 * Repeats LoginViewModelName's class-name string in a separate mutable static field.
 */
package ru.rennovo.client.screens.auth.login;

public final class LoginViewModelTag {
  public static String viewModelClassName = "ru.rennovo.client.screens.auth.login.LoginViewModel";
}
