package ru.rennovo.client.screens.main;

/**
 * Has the class name of the view model.
 */
public final class MainViewModelName {

  /**
   * Plain string, so moving or renaming MainViewModel needs a manual edit here.
   */
  public static String viewModelClassName = "ru.rennovo.client.screens.main.MainViewModel";
}
