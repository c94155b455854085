/*
 * Writes the given AdapterDataSource into the fragment's adapterDataSource field, replacing
 * whatever value was there.
 */
package ru.rennovo.client.screens.restaurant.dish.details;

import datasource.AdapterDataSource;

public final class DishDetailsAdapterInjector {

  public static void setAdapterDataSource(DishDetailsDialogFragment receiver,
      AdapterDataSource adapter) {
    receiver.adapterDataSource = adapter;
  }
}
