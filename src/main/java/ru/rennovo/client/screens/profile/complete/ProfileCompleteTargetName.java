/*
 * Holds the same target class name in another static field.
 */
package ru.rennovo.client.screens.profile.complete;

@SuppressWarnings("unused") public final class ProfileCompleteTargetName {

  public static String targetClassName = "ru.rennovo.client.screens.profile.complete.f";
}
