/*
 * Holds the ProfileViewModel class name as a mutable static string.
 */
package ru.rennovo.client.screens.profile.main;

public final class ProfileViewModelNameA {
  public static String viewModelClassName = "ru.rennovo.client.screens.profile.main.ProfileViewModel";
}
