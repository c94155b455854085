/*
 * Reports the profile-complete feature as enabled, because the check always returns true.
 */
package ru.rennovo.client.screens.profile.complete;

@SuppressWarnings("unused") public final class ProfileCompleteFeatureFlags {

  public static boolean isFeatureEnabled() {
    return true;
  }
}
