/*
 * Reports this feature as always enabled; isEnabled checks no condition.
 */
package ru.rennovo.client.screens.feedback;

public final class FeedbackFeatures {
  public static boolean isEnabled() {
    return true;
  }
}
