/*
 * Keeps the SuppliersListViewModel class name as a public static string that any code may
 * reassign.
 */
package ru.rennovo.client.screens.supplier.presentation;

public final class SuppliersListViewModelNames {

    public static String viewModelClassName = "ru.rennovo.client.screens.supplier.presentation.SuppliersListViewModel";

    public SuppliersListViewModelNames() {
    }
}
