package ru.rennovo.client.screens.myorders.list;

/**
 * Exposes the MyOrdersViewModel class name as a public, non-final static string.
 */
public final class MyOrdersViewModelNames {
    public static String viewModelClassName = "ru.rennovo.client.screens.myorders.list.MyOrdersViewModel";
}
