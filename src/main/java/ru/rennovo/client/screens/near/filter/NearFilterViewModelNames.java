/*
 * Public, non-final static string holding the NearFilterViewModel class name.
 */
package ru.rennovo.client.screens.near.filter;

public final class NearFilterViewModelNames {
    public static String viewModelClassName = "ru.rennovo.client.screens.near.filter.NearFilterViewModel";
}
