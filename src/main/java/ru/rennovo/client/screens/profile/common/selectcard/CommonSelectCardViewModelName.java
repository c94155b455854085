/*
 * Holds the same view model class name string as another public, non-final static field.
 */
package ru.rennovo.client.screens.profile.common.selectcard;

@SuppressWarnings("unused") public final class CommonSelectCardViewModelName {

  public static String viewModelClassName = "ru.rennovo.client.screens.profile.common.selectcard.CommonSelectCardViewModel";
}
