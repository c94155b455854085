/*
 * Holds the same OperationsViewModel class name string as OperationsViewModelNameA does.
 */
package ru.rennovo.client.screens.profile.operations.presentation;

public final class OperationsViewModelNameB {
  public static String viewModelClassName = "ru.rennovo.client.screens.profile.operations.presentation.OperationsViewModel";
}
