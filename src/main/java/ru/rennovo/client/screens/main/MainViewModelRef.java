package ru.rennovo.client.screens.main;

/**
 * Has the class name of the view model.
 */
public final class MainViewModelRef {

  /**
   * Same value as MainViewModelName, so a rename must change both.
   */
  public static String viewModelClassName = "ru.rennovo.client.screens.main.MainViewModel";
}
