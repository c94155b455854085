/*
 * Fully qualified RegistrationViewModel class name in a public, non-final static field.
 */
package ru.rennovo.client.screens.auth.registration.main;

public final class RegistrationViewModelClassName {

    public static String className = "ru.rennovo.client.screens.auth.registration.main.RegistrationViewModel";
}
