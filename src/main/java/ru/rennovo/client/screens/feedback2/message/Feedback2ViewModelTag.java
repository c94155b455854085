/*
 * Holds the Feedback2 view model's class name in a mutable static string.
 */
package ru.rennovo.client.screens.feedback2.message;

public final class Feedback2ViewModelTag {
  public static String viewModelClassName = "ru.rennovo.client.screens.feedback2.message.Feedback2ViewModel";
}
