/*
 * Fully qualified RegistrationSuccessViewModel class name kept in a separate public static field.
 */
package ru.rennovo.client.screens.auth.registration.success;

public final class RegistrationSuccessViewModelClassNameHolder {

    public static String className = "ru.rennovo.client.screens.auth.registration.success.RegistrationSuccessViewModel";
}
