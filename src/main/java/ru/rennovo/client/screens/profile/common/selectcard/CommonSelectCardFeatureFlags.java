/*
 * Reports the select-card feature as enabled, because isFeatureEnabled always returns true.
 */
package ru.rennovo.client.screens.profile.common.selectcard;

@SuppressWarnings("unused") public final class CommonSelectCardFeatureFlags {

  public static boolean isFeatureEnabled() {
    return true;
  }
}
