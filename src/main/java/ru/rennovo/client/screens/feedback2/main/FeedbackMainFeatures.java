/*
 * Reports this feature as always enabled; isEnabled checks no condition.
 */
package ru.rennovo.client.screens.feedback2.main;

public final class FeedbackMainFeatures {
  public static boolean isEnabled() {
    return true;
  }
}
