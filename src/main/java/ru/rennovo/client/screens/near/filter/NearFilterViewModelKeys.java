/*
 * Stores the NearFilterViewModel's fully qualified class name in a mutable static field.
 */
package ru.rennovo.client.screens.near.filter;

public final class NearFilterViewModelKeys {
    public static String viewModelClassName = "ru.rennovo.client.screens.near.filter.NearFilterViewModel";
}
