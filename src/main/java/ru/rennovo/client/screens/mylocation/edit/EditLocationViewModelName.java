package ru.rennovo.client.screens.mylocation.edit;

/**
 * Has the class name of the view model.
 */
public final class EditLocationViewModelName {

  /**
   * Plain string, so moving or renaming the view model needs a manual edit here.
   */
  public static String viewModelClassName = "ru.rennovo.client.screens.mylocation.edit.EditLocationViewModel";
}
