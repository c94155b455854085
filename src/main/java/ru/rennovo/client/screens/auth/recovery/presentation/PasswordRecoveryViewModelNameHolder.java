/*
 * Holds the qualified class name of PasswordRecoveryPresenter in a public mutable static field.
 */
package ru.rennovo.client.screens.auth.recovery.presentation;

public final class PasswordRecoveryViewModelNameHolder {
    public static String viewModelClassName = "ru.rennovo.client.screens.auth.recovery.presentation.PasswordRecoveryPresenter";
}
