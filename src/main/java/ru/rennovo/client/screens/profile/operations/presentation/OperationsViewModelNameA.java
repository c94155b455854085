/*
 * Holds the fully qualified OperationsViewModel class name as a mutable static string.
 */
package ru.rennovo.client.screens.profile.operations.presentation;

public final class OperationsViewModelNameA {
  public static String viewModelClassName = "ru.rennovo.client.screens.profile.operations.presentation.OperationsViewModel";
}
