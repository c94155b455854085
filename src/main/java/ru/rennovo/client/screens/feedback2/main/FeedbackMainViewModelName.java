/*
 * Holds the feedback main view model's class name in a mutable static string.
 */
package ru.rennovo.client.screens.feedback2.main;

public final class FeedbackMainViewModelName {
  public static String viewModelClassName = "ru.rennovo.client.screens.feedback2.main.FeedbackMainViewModel";
}
