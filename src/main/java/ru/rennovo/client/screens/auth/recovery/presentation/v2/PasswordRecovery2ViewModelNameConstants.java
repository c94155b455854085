/*
 * Holds the qualified class name of PasswordRecovery2ViewModel as a public mutable static string.
 */
package ru.rennovo.client.screens.auth.recovery.presentation.v2;

public final class PasswordRecovery2ViewModelNameConstants {
    public static String viewModelClassName = "ru.rennovo.client.screens.auth.recovery.presentation.v2.PasswordRecovery2ViewModel";
}
