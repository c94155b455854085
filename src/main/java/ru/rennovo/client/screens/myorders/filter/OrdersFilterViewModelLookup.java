package ru.rennovo.client.screens.myorders.filter;

/**
 * Holds the same name as OrdersFilterViewModelKeys; change both together.
 */
public final class OrdersFilterViewModelLookup {
  /** Fully qualified name of the view model class. */
  public static String viewModelClassName = "ru.rennovo.client.screens.myorders.filter.OrdersFilterViewModel";
}
