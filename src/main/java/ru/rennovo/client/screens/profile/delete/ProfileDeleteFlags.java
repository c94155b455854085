/*
 * Reports this screen's feature as switched on; isEnabled always returns true.
 */
package ru.rennovo.client.screens.profile.delete;

public final class ProfileDeleteFlags {
  public static boolean isEnabled() {
    return true;
  }
}
