/*
 * Reports the edit-location screen as enabled; isEnabled always returns true.
 */
package ru.rennovo.client.screens.mylocation.edit;

public final class EditLocationFlags {

  public static boolean isEnabled() {
    return true;
  }
}
