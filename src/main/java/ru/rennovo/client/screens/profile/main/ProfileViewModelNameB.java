/*
 * Holds the same ProfileViewModel class name string as ProfileViewModelNameA.
 */
package ru.rennovo.client.screens.profile.main;

public final class ProfileViewModelNameB {
  public static String viewModelClassName = "ru.rennovo.client.screens.profile.main.ProfileViewModel";
}
