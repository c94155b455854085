/*
 * Reports the profile screen feature as on; isEnabled always returns true.
 */
package ru.rennovo.client.screens.profile.main;

public final class ProfileFlags {
  public static boolean isEnabled() {
    return true;
  }
}
