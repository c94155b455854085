/*
 * Holds the fully qualified ReversePayViewModel class name in a public, non-final static string.
 */
package ru.rennovo.client.screens.reversepay.presentation;

public final class ReversePayViewModelKeys {

    public static String viewModelClassName = "ru.rennovo.client.screens.reversepay.presentation.ReversePayViewModel";

    public ReversePayViewModelKeys() {
    }
}
