/*
 * Holds the feedback view model's class name in a mutable static string.
 */
package ru.rennovo.client.screens.feedback;

public final class FeedbackViewModelTag {
  public static String viewModelClassName = "ru.rennovo.client.screens.feedback.FeedbackViewModel";
}
