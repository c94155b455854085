/*
 * Holds the same class name string as SelectTimeViewModelName.
 */
package ru.rennovo.client.screens.order.checkout.selecttime;

public final class SelectTimeViewModelRef {
  public static String className = "ru.rennovo.client.screens.order.checkout.selecttime.SelectTimeViewModel";
}
