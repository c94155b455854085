/*
 * Exposes the view model's fully qualified class name as a public, non-final static string.
 */
package ru.rennovo.client.screens.profile.common.selectcard;

@SuppressWarnings("unused") public final class CommonSelectCardViewModelKey {

  public static String viewModelClassName = "ru.rennovo.client.screens.profile.common.selectcard.CommonSelectCardViewModel";
}
