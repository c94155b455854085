/*
 * Holds the qualified class name of PasswordRecoveryPresenter as a public mutable static string.
 */
package ru.rennovo.client.screens.auth.recovery.presentation;

public final class PasswordRecoveryViewModelNameConstants {
    public static String viewModelClassName = "ru.rennovo.client.screens.auth.recovery.presentation.PasswordRecoveryPresenter";
}
