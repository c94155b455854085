/*
 * Reports this feature as always enabled; isEnabled checks no condition.
 */
package ru.rennovo.client.screens.filter.presenter;

public final class FilterFeatures {
  public static boolean isEnabled() {
    return true;
  }
}
