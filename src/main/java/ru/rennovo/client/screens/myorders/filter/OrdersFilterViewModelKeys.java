package ru.rennovo.client.screens.myorders.filter;

/**
 * Holds the same name as OrdersFilterViewModelLookup; change both together.
 */
public final class OrdersFilterViewModelKeys {
  /** Fully qualified name of the view model class. */
  public static String viewModelClassName = "ru.rennovo.client.screens.myorders.filter.OrdersFilterViewModel";
}
