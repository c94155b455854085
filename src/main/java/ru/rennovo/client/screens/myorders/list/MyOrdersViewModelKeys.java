/*
 * Holds the fully qualified MyOrdersViewModel class name as a mutable static string.
 */
package ru.rennovo.client.screens.myorders.list;

public final class MyOrdersViewModelKeys {
    public static String viewModelClassName = "ru.rennovo.client.screens.myorders.list.MyOrdersViewModel";
}
