/*
 * Holds the SelectTimeViewModel fully qualified class name in a public static string.
 */
package ru.rennovo.client.screens.order.checkout.selecttime;

public final class SelectTimeViewModelName {
  public static String className = "ru.rennovo.client.screens.order.checkout.selecttime.SelectTimeViewModel";
}
