/*
 * Fully qualified RegistrationSuccessViewModel class name, held in a public non-final static
 * field.
 */
package ru.rennovo.client.screens.auth.registration.success;

public final class RegistrationSuccessViewModelClassName {

    public static String className = "ru.rennovo.client.screens.auth.registration.success.RegistrationSuccessViewModel";
}
