/*
 * Holds the ProfileDeleteViewModel class name as a mutable static string.
 */
package ru.rennovo.client.screens.profile.delete;

public final class ProfileDeleteViewModelNameA {
  public static String viewModelClassName = "ru.rennovo.client.screens.profile.delete.ProfileDeleteViewModel";
}
