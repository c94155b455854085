/*
 * Holds the same ProfileDeleteViewModel class name string as ProfileDeleteViewModelNameA.
 */
package ru.rennovo.client.screens.profile.delete;

public final class ProfileDeleteViewModelNameB {
  public static String viewModelClassName = "ru.rennovo.client.screens.profile.delete.ProfileDeleteViewModel";
}
