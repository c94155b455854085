/*
 * Holds the filter view model's class name in a mutable static string.
 */
package ru.rennovo.client.screens.filter.presenter;

public final class FilterViewModelTag {
  public static String viewModelClassName = "ru.rennovo.client.screens.filter.presenter.FilterViewModel";
}
