package ru.rennovo.client.screens.mylocation.edit;

/**
 * Has the class name of the view model.
 */
public final class EditLocationViewModelRef {

  /**
   * Same value as EditLocationViewModelName, so a rename must change both.
   */
  public static String viewModelClassName = "ru.rennovo.client.screens.mylocation.edit.EditLocationViewModel";
}
