/*
 * Holds the qualified class name of PasswordRecovery2ViewModel in a public mutable static field.
 */
package ru.rennovo.client.screens.auth.recovery.presentation.v2;

public final class PasswordRecovery2ViewModelNameHolder {
    public static String viewModelClassName = "ru.rennovo.client.screens.auth.recovery.presentation.v2.PasswordRecovery2ViewModel";
}
