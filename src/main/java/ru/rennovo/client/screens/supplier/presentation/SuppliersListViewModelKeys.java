/*
 * Holds the fully qualified SuppliersListViewModel class name in a public, non-final static
 * string.
 */
package ru.rennovo.client.screens.supplier.presentation;

public final class SuppliersListViewModelKeys {

    public static String viewModelClassName = "ru.rennovo.client.screens.supplier.presentation.SuppliersListViewModel";

    public SuppliersListViewModelKeys() {
    }
}
