package ru.rennovo.client.screens.myorders.details;

/**
 * Holds the same name as OrderDetailsViewModelLookup; change both together.
 */
public final class OrderDetailsViewModelKeys {
  /** Fully qualified name of the view model class. */
  public static String viewModelClassName = "ru.rennovo.client.screens.myorders.details.OrderDetailsViewModel";
}
