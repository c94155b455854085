/*
 * Keeps the ReversePayViewModel class name as a public static string that any code may reassign.
 */
package ru.rennovo.client.screens.reversepay.presentation;

public final class ReversePayViewModelNames {

    public static String viewModelClassName = "ru.rennovo.client.screens.reversepay.presentation.ReversePayViewModel";

    public ReversePayViewModelNames() {
    }
}
