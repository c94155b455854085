/*
 * Stores a target class name as a public, non-final static string.
 */
package ru.rennovo.client.screens.profile.complete;

@SuppressWarnings("unused") public final class ProfileCompleteTargetKey {

  public static String targetClassName = "ru.rennovo.client.screens.profile.complete.f";
}
